/*
 * Hosts a home-page tool that takes a list of hashtags, a language, a social platform and a
 * desired tag count, sends them through TagTransformInput and opens GPTResultActivity on the
 * stored result. loadData binds the views and sets up observers that keep the free-usage label,
 * the platform label, the suggestion chips and the seek-bar range in step with profile and billing
 * state. The tag list can be filled from a saved tag set or a suggestion chip, and each source
 * replaces the current tags. onActionClicked reads all inputs at tap time, then work runs on
 * App.instance.appScope and returns to the UI thread through baseActivity.runOnUiThread.
 */
package lanrozo.app.fragments.homepage.tools

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.adapters.SuggestionItemAdapter2
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.callables.input.TagTransformInput
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.customview.HashtagMenuItem
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.fragments.dialogs.SavedTagSelectionDialog
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every lateinit view below is assigned in loadData, so onSavedTagsClicked and onActionClicked
 * must only run after it, which the click listeners wired at its end ensure.
 */
class TagTransformerFragment: BaseHomePageFragment() {

    private lateinit var tagCollectionView: TagCollectionView
    private lateinit var languagePickerView: LanguagePickerView
    private lateinit var tvContentSize: TextView
    private lateinit var btAction: Button
    private lateinit var btSavedTags: Button
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var tvPlatform: TextView
    private lateinit var copyPicker: CopyPickerOptionsView
    private lateinit var tvFreeUsage: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter2

    /**
     * Picking a saved set clears the collection first, so the chosen set's hashtags replace the
     * current tags rather than being added to them.
     */
    private fun onSavedTagsClicked(v: View) {
        SavedTagSelectionDialog.newInstance {
            tagCollectionView.clearTags()
            GeneralUtil.splitHashtags(it.text).forEach {
                tagCollectionView.addTag(it)
            }
        }.showDialog(baseActivity)
    }

    /**
     * Builds the request from the current view state, then takes one of three paths: a stored
     * placeholder result, a subscription message, or a real request whose text is saved and shown.
     */
    private fun onActionClicked(v: View) {
        if(tagCollectionView.getTagList().isEmpty()) {
            baseActivity.showMessage(R.string.tags_empty)
            return
        }

        // Disabled before any branch so repeated taps cannot launch parallel requests; each later
        // path turns it back on in its own UI step.
        btAction.isEnabled = false

        // Falls back to ENGLISH when no enum id equals the picker's value.
        val aiToolLanguage = Languages.values().firstOrNull { it.id == languagePickerView.getValue() } ?: Languages.ENGLISH

        // The platform is found by matching the label text that the profile observer wrote from
        // platform.title, with INSTA as the fallback when nothing matches.
        val socialPlatformSelect = SocialPlatforms.values().firstOrNull { it.title == tvPlatform.text.toString() } ?: SocialPlatforms.INSTA

        val aiToolGenerateInput = TagTransformInput(
            gptLanguage = aiToolLanguage,
            socialPlatforms = socialPlatformSelect,
            tagSize = copyPicker.seekBarValue,
            tags = tagCollectionView.getTagList()
        )

        // Without premium or remaining free days, and with this remote flag on, getResult is never
        // called; an entity from toSavedDataEntityTemp is stored and the result screen opens after
        // the delay.
        if(!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays() && RemoteConfigParam.ShowDummyAiToolResultParam.readValue()) {
            showProgressInFragment()

            val temp = aiToolGenerateInput.toSavedDataEntityTemp()
            App.instance.appScope.launch {
                App.instance.database.savedDataDao().insert(temp)

                // Math.random() is in [0, 1), so rand is 0 to 1999 and the total wait is 3000 to
                // 4999 ms.
                val rand = (Math.random() * 2000).toLong()
                delay(3000 + rand)

                if(!baseActivity.isFinishing) {
                    baseActivity.runOnUiThread {
                        btAction.isEnabled = true
                        dismissProgressInFragment()

                        val intent = Intent(baseActivity, GPTResultActivity::class.java)
                        // GPTResultActivity is handed only the row id, so the insert above has to
                        // finish before this line runs.
                        intent.putExtra("savedDataEntityId", temp.id)
                        baseActivity.startActivity(intent)
                    }
                }
            }
            return
        }

        // Reached only when the flag above is off, so users without premium or free days get a
        // message and no request.
        if(!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()) {
            btAction.isEnabled = true
            baseActivity.showMessage(R.string.str_gpt_no_subs_err)
            return
        }

        showProgressInFragment()

        App.instance.appScope.launch {
            val data = aiToolGenerateInput.getResult()
            // A non-blank error ends the coroutine before anything is saved; a null or blank error
            // counts as success.
            if(data.error.isNullOrBlank().not()) {
                if(!baseActivity.isFinishing) {
                    baseActivity.runOnUiThread {
                        dismissProgressInFragment()

                        btAction.isEnabled = true
                        baseActivity.showMessage(data.error)
                    }
                }
                return@launch
            }

            // A null text is stored as an empty string, so the result screen always has a row to
            // load.
            val temp = aiToolGenerateInput.toSavedDataEntity(data.text ?: "")
            App.instance.database.savedDataDao().insert(temp)

            if(!baseActivity.isFinishing) {
                baseActivity.runOnUiThread {
                    btAction.isEnabled = true
                    dismissProgressInFragment()

                    val intent = Intent(baseActivity, GPTResultActivity::class.java)
                    intent.putExtra("savedDataEntityId", temp.id)
                    baseActivity.startActivity(intent)
                }
            }
        }
    }

    override fun usesProgressBar(): Boolean = true

    override val layoutResId: Int get() = R.layout.fragment_tag_transformer

    override fun getTitle(): String  = getString(HashtagMenuItem.TRANSFORMER.textHeader)

    /**
     * The adapter lambda refers to tagCollectionView before it is assigned below; this works
     * because the lambda only runs on a later tap.
     */
    override fun loadData() {
        recyclerView = findView(R.id.rv_ideas)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        suggestionItemAdapter = SuggestionItemAdapter2 {
            tagCollectionView.clearTags()
            GeneralUtil.splitHashtags(it).forEach {
                tagCollectionView.addTag(it)
            }
        }
        recyclerView.adapter = suggestionItemAdapter

        tagCollectionView = findView(R.id.tag_collection)

        tvContentSize = findView(R.id.tv_content_size)
        btAction = findView(R.id.bt_action)
        btSavedTags = findView(R.id.bt_photo)
        socialPlatformsView = findView(R.id.view_social)
        tvPlatform = findView(R.id.tv_platform)
        copyPicker = findView(R.id.copy_picker)
        tvFreeUsage = findView(R.id.tv_free_usage)
        languagePickerView = findView(R.id.tv_platform2)

        // This observer and the buyerState one share the same rule: show how many free days are
        // left only when that count is positive and the user is not premium, for example "3" when
        // getRemainingDays returns 3.
        DimensionUtils.gptUsage.observe(this) {
            val remainingDays = GeneralUtil.getRemainingDays()
            if(remainingDays > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(R.plurals.free_gpt_left, remainingDays, remainingDays)
                tvFreeUsage.visibility = View.VISIBLE
            }
            else {
                tvFreeUsage.visibility = View.GONE
            }
        }


        App.instance.tagRepository.buyerState.observe(this) {

            val remainingDays = GeneralUtil.getRemainingDays()

            if (remainingDays > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text =
                    resources.getQuantityString(R.plurals.free_gpt_left, remainingDays, remainingDays)
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }


        // The counter starts at zero against the remote limit, so a limit of 500 shows "0/500 ".
        val maxAllowedGptInput = RemoteConfigParam.MaxContentLimitParam.readValue()
        tvContentSize.text = "0/" + maxAllowedGptInput + " "

        // Starts an empty collection tagged with TAG_TRANSFORMER as both source and place, and a
        // new random 10-character alphanumeric string is made each time loadData runs.
        tagCollectionView.bind(ViewTagCollectionData(
            "",
            ArrayList(),
            emptyList(),
            ETagSetSource.TAG_TRANSFORMER,
            GeneralUtil.randomAlphanumeric(10),
            true,
            ETagPlace.TAG_TRANSFORMER,
            "",
            false
        ), emptyList())

        // On every profile change, the label, the suggestion chips and the seek bar all follow the
        // profile's platform, and that label is what onActionClicked later reads back.
        App.instance.dataProvider.profile.liveDataObject.observe(this) {
            val platform = App.instance.dataProvider.profile.platforms
            tvPlatform.text = platform.title

            val suggestionList = GPTToolsType.TAG_TRANSFORM.getSuggestionList(platform)
            suggestionItemAdapter.setSuggestions(suggestionList)

            // Each platform gets a seek bar from 1 up to its own maximum, and the default is set
            // to that maximum: 30 for INSTA, 15 for FACEBOOK, 8 or 5 for the others.
            when (platform) {
                SocialPlatforms.INSTA -> copyPicker.configureSeekBar(1, 30, 30, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                SocialPlatforms.TIKTOK, SocialPlatforms.LINKEDIN, SocialPlatforms.PINTEREST -> copyPicker.configureSeekBar(1, 8, 8, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                SocialPlatforms.FACEBOOK -> copyPicker.configureSeekBar(1, 15, 15, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                SocialPlatforms.YOUTUBE, SocialPlatforms.TWITTER, SocialPlatforms.SNAPCHAT, SocialPlatforms.THREADS -> copyPicker.configureSeekBar(1, 5, 5, getString(R.string.hashtags_wanted), getString(R.string.choose_tag_number))
                else -> {}
            }
        }


        // Listeners are attached last, after every view and observer above is set up.
        btSavedTags.setOnClickListener { onSavedTagsClicked(it) }
        btAction.setOnClickListener { onActionClicked(it) }
    }
}
