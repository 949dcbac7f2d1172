/*
 * Builds a caption request from user-chosen hashtags and option pickers, sends it for an
 * AI-written caption, stores the outcome as a saved record and opens GPTResultActivity on it.
 * loadData binds the views and fills the tag collection from suggestion taps or from
 * SavedTagSelectionDialog. It also keeps the platform label, the suggestions and the free-usage
 * line in step with LiveData sources. onActionClick reads every picker into a TagToCaptionInput,
 * then takes one of three paths based on premium state, remaining free days and a remote flag,
 * running the work in App.instance.appScope.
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
import lanrozo.app.callables.input.TagToCaptionInput
import lanrozo.app.customview.HashtagMenuItem
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.PostLengthPickerView
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.customview.SwitchGptType
import lanrozo.app.customview.SwitchGptView
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.WritingTonePickerView
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.fragments.dialogs.SavedTagSelectionDialog
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TagToCaptionConverterMainFragment : BaseHomePageFragment() {

    private lateinit var tonePickerView: WritingTonePickerView
    private lateinit var lengthPickerView: PostLengthPickerView
    private lateinit var switchTags: SwitchGptView
    private lateinit var switchEmoji: SwitchGptView
    private lateinit var btSavedTags: Button
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var tvPlatform: TextView
    private lateinit var btAction: Button
    private lateinit var tvFreeUsage: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter2
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var tagCollectionView: TagCollectionView
    private lateinit var tvContentSize: TextView
    private lateinit var languagePickerView: LanguagePickerView


    override fun usesProgressBar(): Boolean = true

    override val layoutResId: Int get() = R.layout.fragment_tag_to_caption

    override fun getTitle(): String = getString(HashtagMenuItem.TAG_TO_CAPTION_CONVERTER.textHeader)

    override fun loadData() {
        recyclerView = findView(R.id.rv_ideas)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // Tapping a suggestion replaces, rather than appends to, the current tags with the
        // hashtags split from it. The lambda reads tagCollectionView only when a tap happens, by
        // which time the lateinit field below has been assigned.
        suggestionItemAdapter = SuggestionItemAdapter2 { tag ->
            tagCollectionView.clearTags()
            for (s in GeneralUtil.splitHashtags(tag)) {
                tagCollectionView.addTag(s)
            }
        }
        recyclerView.adapter = suggestionItemAdapter
        tagCollectionView = findView(R.id.tag_collection)
        tvContentSize = findView(R.id.tv_content_size)
        btAction = findView(R.id.bt_action)
        languagePickerView = findView(R.id.tv_platform2)

        tonePickerView = findView(R.id.tv_platform3)
        lengthPickerView = findView(R.id.tv_platform4)

        switchEmoji = findView(R.id.ly_emojis)

        switchTags = findView(R.id.ly_tags)
        btSavedTags = findView(R.id.bt_photo)
        socialPlatformsView = findView(R.id.view_social)
        tvPlatform = findView(R.id.tv_platform)
        tvFreeUsage = findView(R.id.tv_free_usage)
        // This observer and the buyer-state one below run the same check, so a change in either
        // GPT usage or purchase state refreshes the free-usage line. It shows only for non-premium
        // users with more than zero remaining days; for example, 3 days picks the plural form for
        // 3. Otherwise it is hidden.
        DimensionUtils.gptUsage.observe(this) {
            if (GeneralUtil.getRemainingDays() > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text =
                    resources.getQuantityString(R.plurals.free_gpt_left, GeneralUtil.getRemainingDays(), GeneralUtil.getRemainingDays())
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }
        App.instance.tagRepository.buyerState.observe(this) {
            if (GeneralUtil.getRemainingDays() > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text =
                    resources.getQuantityString(R.plurals.free_gpt_left, GeneralUtil.getRemainingDays(), GeneralUtil.getRemainingDays())
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }
        // The counter starts at zero against the remotely configured content limit, for example
        // "0/500 " when the parameter reads 500.
        tvContentSize.text = "0/" + RemoteConfigParam.MaxContentLimitParam.readValue() + " "
        // The collection starts empty, tagged with the tag-transformer source and place, so tags
        // come from suggestions or saved sets.
        tagCollectionView.bind(
            ViewTagCollectionData(
                "",
                ArrayList(),
                emptyList(),
                ETagSetSource.TAG_TRANSFORMER,
                GeneralUtil.randomAlphanumeric(10),
                true,
                ETagPlace.TAG_TRANSFORMER,
                "",
                false
            ),
            emptyList()
        )
        switchEmoji.bindType(SwitchGptType.EMOJI)
        switchTags.bindType(SwitchGptType.TAG)
        // Each profile change relabels the platform and reloads that platform's suggestions.
        // onActionClick later reads the label text back to choose the platform for the request.
        App.instance.dataProvider.profile.liveDataObject.observe(this) {
            tvPlatform.text = App.instance.dataProvider.profile.platforms.title
            suggestionItemAdapter.setSuggestions(
                GPTToolsType.TAG_TO_CAPTION.getSuggestionList(
                    App.instance.dataProvider.profile.platforms)
            )
        }
        btSavedTags.setOnClickListener(this::onSavedTagsClick)
        btAction.setOnClickListener(this::onActionClick)
    }

    /**
     * Replaces the current tags with those split from the chosen saved tag set's text.
     */
    private fun onSavedTagsClick(view: View) {
        SavedTagSelectionDialog.newInstance { savedTagEntity ->
            tagCollectionView.clearTags()
            for (s in GeneralUtil.splitHashtags(savedTagEntity.text)) {
                tagCollectionView.addTag(s)
            }
        }.showDialog(baseActivity)
    }

    private fun onActionClick(view: View) {
        // An empty tag list stops here before the button is disabled, so nothing needs resetting.
        if (tagCollectionView.getTagList().isEmpty()) {
            baseActivity.showError(R.string.tags_empty)
            return
        }
        // Disabled to block repeat taps while a request runs. Each later branch turns it back on
        // when it shows a result or an error, unless the activity is finishing.
        btAction.isEnabled = false

        // Each picker value is matched to its enum by id, with a default when nothing matches; for
        // example, an unknown language id yields ENGLISH.
        val language =
            Languages.entries.firstOrNull { it.id == languagePickerView.getValue() } ?: Languages.ENGLISH
        val tags = tagCollectionView.getTagList()
        // The platform comes from matching the label text to an enum title, so the label must hold
        // exactly a title; any other text yields INSTA.
        val platform = SocialPlatforms.entries.firstOrNull { it.title == tvPlatform.text.toString() }
            ?: SocialPlatforms.INSTA
        val writingTone = WritingToneEnum.entries.firstOrNull { it.id == tonePickerView.getValue() }
            ?: WritingToneEnum.friendly
        val postLength = PostLengthEnum.entries.firstOrNull { it.id == lengthPickerView.getValue() }
            ?: PostLengthEnum.normal
        val useTags = switchTags.isSwitchOn()
        val useEmoji = switchEmoji.isSwitchOn()
        val tagToCaptionInput =
            TagToCaptionInput(language, tags, platform, writingTone, postLength, useTags, useEmoji)

        // Without subscription or free usage, a temporary entity is saved and shown after a random delay
        if(BillingManager.isPremium().not() && GeneralUtil.hasRemainingDays().not() && RemoteConfigParam.ShowDummyAiToolResultParam.readValue()) {
            showProgressInFragment()
            val entity = tagToCaptionInput.toSavedDataEntityTemp()
            App.instance.appScope.launch {
                App.instance.database.savedDataDao().insert(entity)
                // Waits 3000 ms plus under 2000 ms more, so between 3 and nearly 5 seconds; a
                // random draw of 0.5 gives 4000 ms.
                delay((Math.random() * 2000).toLong() + 3000)
                // The record is already inserted here, so leaving early only skips hiding the
                // progress and opening the result screen.
                if(baseActivity.isFinishing) return@launch
                baseActivity.runOnUiThread {
                    btAction.isEnabled = true
                    dismissProgressInFragment()
                    val intent = Intent(baseActivity, GPTResultActivity::class.java)
                    // GPTResultActivity receives the saved record's id under "savedDataEntityId"
                    // rather than the text itself, so the insert must come first.
                    intent.putExtra("savedDataEntityId", entity.id)
                    baseActivity.startActivity(intent)
                }
            }
            return
        }


        // Reached only when the remote flag is off, since the same premium and free-day condition
        // with the flag on has already returned above.
        if (BillingManager.isPremium().not() && GeneralUtil.hasRemainingDays().not()) {
            btAction.isEnabled = true
            baseActivity.showError(R.string.str_gpt_no_subs_err)
            return
        }
        showProgressInFragment()
        App.instance.appScope.launch {
            val response = tagToCaptionInput.getResult()
            // Any non-blank error string counts as failure and nothing is saved. A null or blank
            // error is treated as success.
            if (response.error.isNullOrBlank().not()) {
                if(baseActivity.isFinishing) return@launch
                baseActivity.runOnUiThread {
                    dismissProgressInFragment()
                    btAction.isEnabled = true
                    baseActivity.showError(response.error)
                }
                return@launch
            } else {
                // A missing response text is stored as an empty string, so a result record is
                // still created and opened.
                val entity = tagToCaptionInput.toSavedDataEntity(response.text ?: "")
                App.instance.database.savedDataDao().insert(entity)
                if(baseActivity.isFinishing) return@launch
                baseActivity.runOnUiThread {
                    btAction.isEnabled = true
                    dismissProgressInFragment()
                    val intent = Intent(baseActivity, GPTResultActivity::class.java)
                    intent.putExtra("savedDataEntityId", entity.id)
                    baseActivity.startActivity(intent)
                }
            }

        }


    }
}
