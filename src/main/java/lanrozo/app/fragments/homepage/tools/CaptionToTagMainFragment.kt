/*
 * Turns either typed text or a picked photo into a hashtag request for an AI tool, then opens the
 * result screen. loadData finds the views, wires observers that refresh the free-usage label and
 * the per-platform tag-count range, and attaches click handlers. The visibility of ivSelected
 * serves as the mode flag: visible means photo mode, where selectedImageData carries the image,
 * and gone means text mode, where etContent carries the caption. The action button checks the
 * input for the current mode and builds a CaptionToTagInput. It then follows one of three paths:
 * save a temp entity after a short delay, show a no-subscription error, or call getResult and save
 * the reply; both saving paths open GPTResultActivity with the saved entity id. The picker
 * launcher is registered in onAttach, so it exists before the upload button can use it.
 */
package lanrozo.app.fragments.homepage.tools

import app.strings2.StringNames
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import com.google.android.material.button.MaterialButton
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.adapters.SuggestionItemAdapter
import lanrozo.app.callables.input.CaptionToTagInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.customview.HashtagMenuItem
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.extensions.scaleBitmap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodels.HomeViewModel

class CaptionToTagMainFragment  : BaseHomePageFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_caption_to_tag

    override fun getTitle(): String = getString(HashtagMenuItem.CAPTION_TO_TAG_CONVERTER.textHeader)

    private lateinit var languagePickerView: LanguagePickerView
    private lateinit var btUpload: MaterialButton
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var platformTextView: TextView
    private lateinit var btAction: Button
    private lateinit var lyTextContent: View
    private lateinit var ivSelected: ImageView
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Base64 text of the scaled picked image, set by the picker callback. It is reset to empty
     * when the user returns to text mode, and a blank value is rejected by the action button while
     * in photo mode.
     */
    private var selectedImageData: String = ""
    private lateinit var copyPicker: CopyPickerOptionsView
    private lateinit var tvFreeUsage: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var etContent: EditText
    private lateinit var tvContentSize: TextView

    override fun usesProgressBar() = true

    override fun loadData() {
        // Every change to the child back stack flags the activity-scoped view model to refresh its
        // remaining count.
        childFragmentManager.addOnBackStackChangedListener { viewModel.refreshRemainingCount.value = true }
        recyclerView = findView(R.id.rv_ideas)
        copyPicker = findView(R.id.copy_picker)

        layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        // Tapping a suggestion replaces the whole caption. setText runs the length filter added
        // below, so a longer suggestion is cut at the limit, and it also fires the TextWatcher,
        // which updates the counter.
        val suggestionItemOnClickedListener: (String)->Unit = {
            etContent.setText(it)
        }

        suggestionItemAdapter = SuggestionItemAdapter(onClicked = suggestionItemOnClickedListener)
        recyclerView.adapter = suggestionItemAdapter

        ivSelected = findView(R.id.iv_selected)
        lyTextContent = findView(R.id.ly_text_content)
        etContent = findView(R.id.et_content)
        tvContentSize = findView(R.id.tv_content_size)
        btAction = findView(R.id.bt_action)
        tvFreeUsage = findView(R.id.tv_free_usage)
        languagePickerView = findView(R.id.tv_platform2)
        btUpload = findView(R.id.bt_photo)
        socialPlatformsView = findView(R.id.view_social)
        platformTextView = findView(R.id.tv_platform)

        // The limit is read once for the initial label and read again on every text change and
        // when the filter is built.
        val maxLimit = RemoteConfigParam.MaxContentLimitParam


        val maxLimitValue = maxLimit.readValue()

        tvContentSize.text = StringNames.ZERO_SLASH_PREFIX + maxLimitValue + " "

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against the limit, e.g. 12 typed characters with a
                // limit of 500 give "12/500 ".
                tvContentSize.text = etContent.text.length.toString() + "/" + maxLimit.readValue().toString() + " "
            }
        })

        // Appends to the existing filters rather than replacing them, so any filters set in the
        // layout keep working.
        etContent.filters = etContent.filters + InputFilter.LengthFilter(maxLimit.readValue().toInt())

        // This observer and the buyer-state one below run the same check. The label shows the
        // remaining free days in plural form only while days are above zero and the user is not
        // premium; otherwise it is hidden.
        DimensionUtils.gptUsage.observe(this) {
            val remainingDays = GeneralUtil.getRemainingDays()
            if (remainingDays>0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(R.plurals.free_gpt_left, remainingDays, remainingDays)
                tvFreeUsage.visibility = View.VISIBLE
            }else {
                tvFreeUsage.visibility = View.GONE
            }
        }

        App.instance.tagRepository.buyerState.observe(this) {
            val remainingDays = GeneralUtil.getRemainingDays()
            if (remainingDays>0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(R.plurals.free_gpt_left, remainingDays, remainingDays)
                tvFreeUsage.visibility = View.VISIBLE
            }else {
                tvFreeUsage.visibility = View.GONE
            }
        }

        // On each profile change, the platform title, the suggestion list and the tag-count seek
        // bar are refreshed together.
        App.instance.dataProvider.profile.liveDataObject.observe(this) {
            val currentSocialPlatform = App.instance.dataProvider.profile.platforms
            // This text is read back at submit time to find the platform by title, so it must
            // equal the enum title.
            platformTextView.text = currentSocialPlatform.title
            val list = GPTToolsType.CAPTION_TO_TAG.getSuggestionList(currentSocialPlatform)
            suggestionItemAdapter.setSuggestions(list)

            when(currentSocialPlatform) {
                // Each platform passes its own values, e.g. INSTA passes 1, 30, 30 and TWITTER
                // passes 1, 5, 5. A platform not listed keeps the previous configuration.
                SocialPlatforms.INSTA -> copyPicker.configureSeekBar(1,30,30, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                SocialPlatforms.TWITTER, SocialPlatforms.FACEBOOK, SocialPlatforms.SNAPCHAT, SocialPlatforms.THREADS -> copyPicker.configureSeekBar(1,5,5, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                SocialPlatforms.YOUTUBE -> copyPicker.configureSeekBar(1,15,15, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                SocialPlatforms.TIKTOK, SocialPlatforms.LINKEDIN, SocialPlatforms.PINTEREST -> copyPicker.configureSeekBar(1,8,8, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                else -> {}
            }

        }


        // Acts as a toggle. In photo mode, a tap goes back to text mode and clears the image data;
        // in text mode, it opens the image-only picker.
        btUpload.setOnClickListener {
            if (ivSelected.visibility == View.VISIBLE) {
                ivSelected.visibility = View.GONE
                lyTextContent.visibility = View.VISIBLE
                selectedImageData = ""
                btUpload.setText(R.string.generate_from_photo)
                btUpload.setIconResource(R.drawable.ic_photo_upload)
            } else {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }


        btAction.setOnClickListener {

            // Only the input for the active mode is checked, so stale text is ignored in photo
            // mode.
            if (ivSelected.visibility == View.VISIBLE) {
                if (selectedImageData.isBlank()) {
                    baseActivity.showError(R.string.post_idea_empty)
                    return@setOnClickListener
                }
            }

            if (ivSelected.visibility != View.VISIBLE) {
                if (etContent.text.toString().isBlank()) {
                    baseActivity.showError(R.string.post_idea_empty)
                    return@setOnClickListener
                }
            }

            // Blocks repeated taps while a request is running. It is re-enabled inside the UI
            // callbacks below, and by the no-subscription error.
            btAction.isEnabled = false

            // An unknown language id falls back to ENGLISH, and platform text that matches no
            // title falls back to INSTA.
            val selectedLanguage = Languages.entries.find { it.id == languagePickerView.getValue() } ?: Languages.ENGLISH
            val selectedSocialPlatform = SocialPlatforms.entries.find { it.title == platformTextView.text.toString() } ?: SocialPlatforms.INSTA
            val tagCount = copyPicker.seekBarValue

            // Exactly one of content and imageData is non-null, chosen by the same visibility
            // flag.
            val input = CaptionToTagInput(
                language = selectedLanguage,
                socialPlatforms = selectedSocialPlatform,
                tagCount = tagCount,
                content = if (ivSelected.visibility == View.VISIBLE) null else etContent.text.toString(),
                imageData = if (ivSelected.visibility == View.VISIBLE) selectedImageData else null
            )

            // Applies to non-premium users with no free days left, and only when the remote flag
            // is on. A record built by toSavedDataEntityTemp is saved and shown instead of calling
            // the model.
            if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays() && RemoteConfigParam.ShowDummyAiToolResultParam.readValue()){
                showProgressInFragment() // Show the loading popup

                val dummyEntity = input.toSavedDataEntityTemp()

                App.instance.appScope.launch {
                    val dao = App.instance.database.savedDataDao()
                    dao.insert(dummyEntity)
                    // The wait falls between 3000 and just under 5000 ms, e.g. a random 0.5 gives
                    // 3000 + 1000 = 4000 ms.
                    val randomDelay = 3000L + ((Math.random() * 2000)).toLong()

                    delay(randomDelay)
                    // If the activity is finishing, the coroutine stops here, leaving the button
                    // disabled and the progress popup up.
                    if (baseActivity.isFinishing)
                        return@launch

                    baseActivity.runOnUiThread {
                        btAction.isEnabled = true
                        dismissProgressInFragment() // Hide the loading popup

                        val intent = Intent(baseActivity, GPTResultActivity::class.java).apply {
                            // The result screen looks up the saved record by this key.
                            putExtra("savedDataEntityId", dummyEntity.id)
                        }
                        baseActivity.startActivity(intent)

                    }
                }
                return@setOnClickListener
            }

            // The same user state with the remote flag off gets an error instead, and the button
            // is enabled again since no work was started.
            if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()){
                btAction.isEnabled = true
                baseActivity.showError(R.string.str_gpt_no_subs_err)
                return@setOnClickListener
            }


            showProgressInFragment() // Show the loading popup

            App.instance.appScope.launch {
                // getResult suspends inside the app-wide scope, so the request continues even if
                // this fragment's view goes away.
                val gptResponse = input.getResult()

                // Check if there was an error
                if (!gptResponse.error.isNullOrBlank()) {
                    if (baseActivity.isFinishing)
                        return@launch

                    baseActivity.runOnUiThread {
                        dismissProgressInFragment() // Hide the loading popup
                        btAction.isEnabled = true
                        baseActivity.showError(gptResponse.error)
                    }
                    return@launch
                }

                // If no error, proceed with saving to the database and navigating
                val text = gptResponse.text ?: ""
                val entity = input.toSavedDataEntity(text)

                val dao = App.instance.database.savedDataDao()
                dao.insert(entity)

                // The entity is already saved at this point; only the navigation is skipped when
                // the activity is finishing.
                if (baseActivity.isFinishing)
                    return@launch

                // Navigate to GPTResultActivity on the main thread
                baseActivity.runOnUiThread {
                    btAction.isEnabled = true
                    dismissProgressInFragment() // Hide the loading popup
                    val intent = Intent(baseActivity, GPTResultActivity::class.java).apply {
                        putExtra("savedDataEntityId", entity.id) // Pass the entity ID or other data
                    }
                    baseActivity.startActivity(intent)
                }
            }
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is created, so onAttach is a
     * valid place to register the launcher that the upload button uses later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Initialize the PhotoPicker launcher
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The picked image is loaded, scaled with scaleBitmap(512), and that scaled bitmap
                // is both shown and Base64-encoded. The app then switches to photo mode and the
                // upload button now offers to return to text mode. If no image is picked, the
                // current mode stays unchanged.
                var resizedBitmap = GeneralUtil.loadBitmap(uri)
                resizedBitmap = resizedBitmap.scaleBitmap(512)
                selectedImageData = GeneralUtil.encodeBitmapToBase64(resizedBitmap)
                ivSelected.setImageBitmap(resizedBitmap) // Show the image
                ivSelected.visibility = View.VISIBLE // Ensure the image view is visible
                lyTextContent.visibility = View.GONE // Hide the EditText

                btUpload.setText(R.string.generate_from_text)
                btUpload.setIconResource(R.drawable.ic_content_caption)

                Log.d("PhotoPicker", "Selected URI: $uri")
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }
    }

    /**
     * The view model is shared with the host activity and created lazily, so it is first accessed
     * when the back-stack listener fires.
     */
    private val viewModel: HomeViewModel by activityViewModels()
}
