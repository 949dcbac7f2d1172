/*
 * Builds the post-writer screen: loadData binds the views once and wires them up, and the action
 * button turns the picked options, plus either the typed idea or a photo encoded as Base64, into
 * an AutoPostWriterInput. The result is saved to the database, and GPTResultActivity is opened
 * with the saved row's id. The visibility of ivSelected is the mode flag that every handler reads:
 * visible means photo mode and hidden means text mode. Users who are not premium and have no
 * remaining days get either a delayed placeholder result, when a remote-config flag allows it, or
 * an error. Back-stack changes and resumes push a refresh flag into the HomeViewModel shared with
 * the activity.
 */
package lanrozo.app.fragments.homepage.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.filter.messages.MessageStrings
import com.google.android.material.button.MaterialButton
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.adapters.SuggestionItemAdapter
import lanrozo.app.callables.input.AutoPostWriterInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.PostLengthPickerView
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.customview.SwitchGptType
import lanrozo.app.customview.SwitchGptView
import lanrozo.app.customview.WritingTonePickerView
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.extensions.scaleBitmap
import billing.BillingManager
import viewmodels.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoPostWriterMainFragment : BaseFragment() {

    private lateinit var tonePickerView: WritingTonePickerView
    private lateinit var lengthPickerView: PostLengthPickerView
    private lateinit var switchTags: SwitchGptView
    private lateinit var switchEmoji: SwitchGptView
    private lateinit var btUpload: MaterialButton
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var tvPlatform: TextView
    private lateinit var btAction: Button
    private lateinit var lyTextContent: View
    private lateinit var ivSelected: ImageView
    private lateinit var tvFreeUsage: TextView

    override val layoutResId: Int
        get() = R.layout.fragment_post_writer

    // Title of the top child fragment, or this screen's own title when there is none
    override fun getTitle(): String {
            val fragments = childFragmentManager.fragments
            return if (fragments.isNotEmpty()) {
                (fragments[fragments.size - 1] as? BaseFragment)?.getTitle() ?: ""
            } else {
                App.instance.getString(R.string.auto_post_title)
            }
    }

    /**
     * Registered in onAttach, because the Activity Result API needs registration before the
     * fragment reaches the started state; onUploadClicked only launches it.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    private lateinit var recyclerView: RecyclerView
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var etContent: EditText

    private lateinit var tvContentSize: TextView

    private lateinit var languagePickerView: LanguagePickerView

    override fun loadData() {
        // A change in the child back stack can change which child supplies getTitle, so a refresh
        // is requested each time.
        childFragmentManager.addOnBackStackChangedListener {
            requestRefresh()
        }
        recyclerView = findView(R.id.rv_ideas)

        // Suggestions scroll sideways in one row.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        // The lambda reads etContent only when a suggestion is tapped, so it can be created before
        // etContent is assigned further down. A tap replaces the whole text, and the length filter
        // still applies to it.
        suggestionItemAdapter = SuggestionItemAdapter {
            etContent.setText(it)
        }
        recyclerView.adapter = suggestionItemAdapter

        ivSelected = findView(R.id.iv_selected)
        lyTextContent = findView(R.id.ly_text_content)
        etContent = findView(R.id.et_content)
        tvContentSize = findView(R.id.tv_content_size)
        btAction = findView(R.id.bt_action)
        languagePickerView = findView(R.id.tv_platform2)
        tonePickerView = findView(R.id.tv_platform3)
        lengthPickerView = findView(R.id.tv_platform4)
        switchEmoji = findView(R.id.ly_emojis)
        switchTags = findView(R.id.ly_tags)
        btUpload = findView(R.id.bt_photo)
        socialPlatformsView = findView(R.id.view_social)
        tvPlatform = findView(R.id.tv_platform)
        tvFreeUsage = findView(R.id.tv_free_usage)

        // Sets the counter's starting value; for example, a limit of 500 shows "0/500 " before
        // anything is typed.
        val maxLimit = RemoteConfigParam.MaxContentLimitParam.readValue()

        tvContentSize.text = "0/$maxLimit "

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The limit is read again on every edit rather than reusing maxLimit, so a typed
                // 12th character shows "12/500 " under the same example limit.
                tvContentSize.text =
                    "${etContent.text.length}/${RemoteConfigParam.MaxContentLimitParam.readValue()} "
            }

        })

        // The length filter is appended to the existing filters instead of replacing them.
        // LengthFilter cuts any input past the limit, so pasting 600 characters under a limit of
        // 500 keeps the first 500.
        etContent.filters = etContent.filters + InputFilter.LengthFilter(
            RemoteConfigParam.MaxContentLimitParam.readValue().toInt()
        )

        switchEmoji.bindType(SwitchGptType.EMOJI)
        switchTags.bindType(SwitchGptType.TAG)

        // Each profile update relabels tvPlatform and reloads the suggestions for that platform.
        // onActionClicked later maps this label back to a SocialPlatforms entry by title.
        App.instance.dataProvider.profile.liveDataObject.observe(this) {
            tvPlatform.text = App.instance.dataProvider.profile.platforms.title
            suggestionItemAdapter.setSuggestions(
                GPTToolsType.AUTO_POST_WRITER.getSuggestionList(
                    App.instance.dataProvider.profile.platforms
                )
            )
        }

        // The same free-usage check runs when GPT usage changes and when the buyer state changes,
        // so the label follows both. For example, a user who is not premium with 3 remaining days
        // sees the plural text for 3, while premium users or those with 0 days see no label.
        DimensionUtils.gptUsage.observe(this) {

            val remaining = GeneralUtil.getRemainingDays()

            if (remaining > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(
                    R.plurals.free_gpt_left,
                    remaining,
                    remaining
                )
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }

        App.instance.tagRepository.buyerState.observe(this) {

            val remaining = GeneralUtil.getRemainingDays()

            if (remaining > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(
                    R.plurals.free_gpt_left,
                    remaining,
                    remaining
                )
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }

        btUpload.setOnClickListener { onUploadClicked(it) }
        btAction.setOnClickListener { onActionClicked(it) }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                onImagePicked(uri)
            }
    }

    /**
     * Refreshes only while the fragment is shown; when it is hidden, the back-stack listener and
     * later resumes handle the refresh instead.
     */
    override fun onResume() {
        if (isVisible) {
            requestRefresh()
        }
        super.onResume()
    }

    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Setting the shared LiveData to true lets whatever observes HomeViewModel recompute its
     * remaining count.
     */
    private fun requestRefresh() {
        viewModel.refreshRemainingCount.value = true
    }

    /**
     * Empty while no photo is chosen; onImagePicked sets it to the Base64 image, and the upload
     * toggle clears it again.
     */
    private var selectedImageData = ""

    private fun onUploadClicked(button: View) {
        // When a photo is shown, the click returns to text mode instead of opening the picker. The
        // typed text is kept, because it was only hidden.
        if (ivSelected.isVisible) {
            ivSelected.visibility = View.GONE
            lyTextContent.visibility = View.VISIBLE
            selectedImageData = ""
            btUpload.setText(R.string.generate_from_photo)
            btUpload.setIconResource(R.drawable.ic_photo_upload)
        } else {
            pickMedia.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }
    }

    private fun onActionClicked(button: View) {
        // Validation follows the mode: photo mode needs encoded image data, and text mode needs
        // non-blank text.
        if (ivSelected.isVisible && selectedImageData.isBlank()) {
            baseActivity.showError(R.string.post_idea_empty)
            return
        }

        if (!ivSelected.isVisible && etContent.text.toString().isBlank()) {
            baseActivity.showError(R.string.post_idea_empty)
            return
        }

        // Disabled to block repeated taps while a request runs; each completion path below enables
        // it again.
        btAction.isEnabled = false

        // Each picker value is matched to its enum by id, and an unmatched value falls back to a
        // default; for example, an unknown language id becomes ENGLISH.
        val language = Languages.values().firstOrNull {
            it.id == languagePickerView.getValue()
        } ?: Languages.ENGLISH

        val platform = SocialPlatforms.values().firstOrNull {
            it.title == tvPlatform.text.toString()
        } ?: SocialPlatforms.INSTA

        val tone = WritingToneEnum.values().firstOrNull {
            it.id == tonePickerView.getValue()
        } ?: WritingToneEnum.friendly

        val postLength = PostLengthEnum.values().firstOrNull {
            it.id == lengthPickerView.getValue()
        } ?: PostLengthEnum.normal

        val isGenerateTags = switchTags.isSwitchOn()
        val isGenerateEmojis = switchEmoji.isSwitchOn()


        // Exactly one of text and image is non-null, chosen by the same visibility flag the
        // validation used.
        val generateContent = if (ivSelected.isVisible) null else etContent.text.toString()
        val selectedImageData = if (ivSelected.isVisible) this.selectedImageData else null

        val request = AutoPostWriterInput(
            outputLanguage = language,
            platform = platform,
            tone = tone,
            length = postLength,
            withHashtags = isGenerateTags,
            withEmojis = isGenerateEmojis,
            text = generateContent,

            image = selectedImageData,

            )

        // Placeholder path: it saves a temporary entity without calling the generator, then waits
        // 3000 to 5000 ms before opening the result. For example, Math.random() returning 0.4
        // gives a delay of 800 + 3000 = 3800 ms.
        if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays() && RemoteConfigParam.ShowDummyAiToolResultParam.readValue()) {

            showProgressInFragment()

            val temp = request.toSavedDataEntityTemp()
            App.instance.appScope.launch {
                App.instance.database.savedDataDao().insert(temp)

                delay((Math.random() * 2000).toLong() + 3000L)
                // If the activity is finishing, the views are left alone and the result screen is
                // not opened. Otherwise the work switches to the UI thread, because views must be
                // touched there.
                if (!baseActivity.isFinishing) {
                    baseActivity.runOnUiThread {

                        btAction.isEnabled = true
                        dismissProgressInFragment()
                        val intent = Intent(baseActivity, GPTResultActivity::class.java)
                        intent.putExtra("savedDataEntityId", temp.id)
                        baseActivity.startActivity(intent)
                    }
                }
            }

            return
        }

        // The plain-generation path needs either subscription check to pass; otherwise only a
        // dialog is shown and btAction is enabled again.
        if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()) {
            btAction.isEnabled = true
            baseActivity.showError(R.string.str_gpt_no_subs_err)
        } else {

            showProgressInFragment()

            App.instance.appScope.launch {
                // A null or blank error counts as success. A missing text is then saved as an
                // empty string, so the saved row still has a result.
                val response = request.getResult()

                if (response.error.isNullOrBlank()) {
                    val result = response.text.orEmpty()

                    val temp = request.toSavedDataEntity(result)
                    App.instance.database.savedDataDao().insert(temp)

                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            btAction.isEnabled = true
                            dismissProgressInFragment()
                            val intent = Intent(baseActivity, GPTResultActivity::class.java)
                            intent.putExtra(MessageStrings.savedDataEntityIdKey, temp.id)
                            baseActivity.startActivity(intent)
                        }
                    }
                } else {
                    // On failure nothing is saved; the progress view is dismissed and the error
                    // text is shown.
                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            dismissProgressInFragment()
                            btAction.isEnabled = true
                            baseActivity.showError(response.error)
                        }
                    }
                }


            }
        }
    }

    /**
     * Receives the picker result; a null uri means nothing was chosen, and the current mode is
     * left unchanged.
     */
    private fun onImagePicked(uri: Uri?) {
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {

            // The loaded bitmap goes through scaleBitmap(512). The same bitmap is both encoded for
            // the request and shown in the preview, so what the user sees matches what is sent.
            val bitmap = GeneralUtil.loadBitmap(uri).scaleBitmap(512)
            this.selectedImageData = GeneralUtil.encodeBitmapToBase64(bitmap)
            ivSelected.setImageBitmap(bitmap)
            // Showing ivSelected is what switches the screen into photo mode: the text area is
            // hidden and the upload button is relabelled to offer a way back to text.
            ivSelected.visibility = View.VISIBLE
            lyTextContent.visibility = View.GONE
            btUpload.setText(R.string.generate_from_text)
            btUpload.setIconResource(R.drawable.ic_content_caption)
            Log.d("PhotoPicker", "Selected URI: $uri")


        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }
}
