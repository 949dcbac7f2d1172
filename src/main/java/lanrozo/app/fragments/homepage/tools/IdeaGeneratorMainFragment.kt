/*
 * Builds the idea-generator tool screen, where the user enters a topic, picks a language and sees
 * platform-specific suggestion chips that fill the text box when tapped. The platform label and
 * the suggestions follow the profile's live data, and a free-usage label follows both the usage
 * and buyer-state observers. Tapping the action button builds an IdeaGenerateInput from the text,
 * language and platform label. It then either fetches a result or, for non-premium users with no
 * remaining days when remote config allows, makes a placeholder. Either way the saved entity is
 * stored in the local database and GPTResultActivity is opened with its id.
 */
package lanrozo.app.fragments.homepage.tools

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.adapters.SuggestionItemAdapter
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.callables.input.IdeaGenerateInput
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.customview.ToolMenuItem
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdeaGeneratorMainFragment : BaseHomePageFragment() {
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var etContent: EditText
    private lateinit var tvContentSize: TextView
    private lateinit var btAction: Button
    private lateinit var languagePickerView: LanguagePickerView
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var tvPlatform: TextView
    private lateinit var tvFreeUsage: TextView

    override val layoutResId: Int
        get() = R.layout.fragment_idea_generator

    /**
     * Binds the views and registers the listeners; each observe(this) ties its observer to this
     * fragment's lifecycle.
     */
    override fun loadData() {
        recyclerView = findView(R.id.rv_ideas)
        // Chips scroll sideways, and false keeps them in normal order.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        // The adapter's callback reads etContent, which is assigned further down; this works
        // because the callback only runs after loadData finishes.
        suggestionItemAdapter = SuggestionItemAdapter { suggestion ->
            etContent.setText(suggestion)
        }
        recyclerView.adapter = suggestionItemAdapter

        etContent = findView(R.id.et_content)
        tvContentSize = findView(R.id.tv_content_size)
        btAction = findView(R.id.bt_action)
        languagePickerView = findView(R.id.tv_platform2)
        socialPlatformsView = findView(R.id.view_social)
        tvPlatform = findView(R.id.tv_platform)
        tvFreeUsage = findView(R.id.tv_free_usage)

        // This limit is read once and used for both the initial counter and the length filter,
        // while the counter's watcher rereads it on every edit.
        val maxContentLimit =
            RemoteConfigParam.MaxContentLimitParam.readValue()
        tvContentSize.text = "0/${maxContentLimit} "
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Counts the text currently in the box, so typing "hello" with a limit of 500 shows
            // "5/500 ".
            override fun afterTextChanged(s: Editable?) {
                tvContentSize.text =
                    "${etContent.text.length}/${RemoteConfigParam.MaxContentLimitParam.readValue()} "
            }
        })
        // The += appends to the existing filters array, so filters declared elsewhere stay active
        // alongside the length cap.
        etContent.filters += InputFilter.LengthFilter(maxContentLimit.toInt())

        // The label holds the platform title, which onActionClick later matches back to a
        // SocialPlatforms entry, so the two must stay in step.
        App.instance.dataProvider.profile.liveDataObject.observe(this) {
            tvPlatform.text =
                App.instance.dataProvider.profile.platforms.title
            suggestionItemAdapter.setSuggestions(
                GPTToolsType.IDEA_GENERATE.getSuggestionList(
                    App.instance.dataProvider.profile.platforms
                )
            )
        }

        DimensionUtils.gptUsage.observe(this) {
            // The remaining day count is both the plural quantity and the formatted number, so 1
            // day picks the singular form. The label is hidden for premium users or when no days
            // remain.
            if (GeneralUtil.getRemainingDays() > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(
                    R.plurals.free_gpt_left,
                    GeneralUtil.getRemainingDays(),
                    GeneralUtil.getRemainingDays()
                )
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }

        // Repeats the usage check so the label also updates when buyer state changes without a
        // usage change.
        App.instance.tagRepository.buyerState.observe(this) {
            if (GeneralUtil.getRemainingDays() > 0 && !BillingManager.isPremium()) {
                tvFreeUsage.text = resources.getQuantityString(
                    R.plurals.free_gpt_left,
                    GeneralUtil.getRemainingDays(),
                    GeneralUtil.getRemainingDays()
                )
                tvFreeUsage.visibility = View.VISIBLE
            } else {
                tvFreeUsage.visibility = View.GONE
            }
        }

        btAction.setOnClickListener(this::onActionClick)
    }

    override fun getTitle(): String {
        return getString(ToolMenuItem.IDEA_GENERATOR.textHeader)
    }

    private fun onActionClick(v: View) {
        // Text that is empty or only whitespace is rejected before any work starts.
        if (etContent.text.toString().isBlank()) {
            baseActivity.showMessage(R.string.idea_empty)
            return
        }
        // The button stays disabled until a result, error or placeholder comes back on the UI
        // thread, which blocks repeated taps.
        btAction.isEnabled = false
        // Falls back to English when no entry's id matches the picker's value.
        val languages =
            Languages.entries.firstOrNull { it.id == languagePickerView.getValue() } ?: Languages.ENGLISH
        // The platform is recovered from the label text; if no title matches, for example before
        // the profile observer has set it, INSTA is used.
        val platforms =
            SocialPlatforms.entries.firstOrNull { it.title == tvPlatform.text.toString() }
                ?: SocialPlatforms.INSTA
        val input = IdeaGenerateInput(
            languages,
            platforms,
            etContent.text.toString()
        )

        // Without a subscription, remote config may enable a placeholder result shown after a short fake delay
        if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays() && RemoteConfigParam.ShowDummyAiToolResultParam.readValue()) {
            showProgressInFragment()
            // The entity is inserted before the delay, so it already exists when the result screen
            // is opened with its id.
            val savedDataEntity = input.toSavedDataEntityTemp()
            App.instance.appScope.launch {
                App.instance.database.savedDataDao()
                    .insert(savedDataEntity)
                // Math.random() is in [0, 1), so the wait falls between 3000 and just under 5000
                // ms.
                delay((3000 + (Math.random() * 2000)).toLong())
                // UI work is skipped when the activity is finishing. Otherwise it is posted with
                // runOnUiThread, so the view updates run on the main thread whatever thread the
                // coroutine is on.
                if (!baseActivity.isFinishing) {
                    baseActivity.runOnUiThread {
                        btAction.isEnabled = true
                        dismissProgressInFragment()
                        baseActivity.startActivity(
                            Intent(baseActivity, GPTResultActivity::class.java).also {
                                // The saved entity's id is passed under this key to the result
                                // screen.
                                it.putExtra("savedDataEntityId", savedDataEntity.id)
                            })
                    }
                }
            }
        } else {
            // Without a subscription, remaining days or the placeholder option, the user gets an
            // error. The button is re-enabled because it was disabled above.
            if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()) {
                btAction.isEnabled = true
                baseActivity.showMessage(R.string.str_gpt_no_subs_err)
                return
            }

            showProgressInFragment()
            App.instance.appScope.launch {
                // A non-blank error takes priority, and on that path nothing is saved.
                val result = input.getResult()
                if (!result.error.isNullOrBlank()) {
                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            btAction.isEnabled = true
                            dismissProgressInFragment()
                            baseActivity.showError(result.error!!)
                        }
                    }
                } else {
                    val savedDataEntity =
                        input.toSavedDataEntity(result.text ?: "")
                    App.instance.database.savedDataDao()
                        .insert(savedDataEntity)
                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            btAction.isEnabled = true
                            dismissProgressInFragment()
                            baseActivity.startActivity(
                                Intent(baseActivity, GPTResultActivity::class.java).also {
                                    it.putExtra("savedDataEntityId", savedDataEntity.id)
                                })
                        }
                    }
                }
            }
        }
    }

    override fun usesProgressBar(): Boolean {
        return true
    }
}
