/*
 * Builds a screen where the user enters text, picks a language, tone and length, and sends it to
 * be rephrased through ContentPhraseInput, then opens GPTResultActivity with the id of the saved
 * result. loadData binds the views and keeps a character counter capped by a remote content limit.
 * It also fills a horizontal suggestion list whose taps replace the text. Two observers share one
 * rule for showing the free-usage notice. The action button stays disabled while a request runs.
 * Users who are not premium and have no remaining days get either a delayed placeholder result or
 * an error, depending on a remote flag.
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
import lanrozo.app.callables.input.ContentPhraseInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.customview.ContentLengthPickerView
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.ToolMenuItem
import lanrozo.app.customview.WritingTonePickerView
import lanrozo.app.enums.ContentLengthEnum
import lanrozo.app.enums.Languages
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentPhraserMainFragment : BaseHomePageFragment() {
    override val layoutResId: Int get() = R.layout.fragment_text_phraser

    override fun usesProgressBar()  = true

    override fun getTitle(): String = getString(ToolMenuItem.CONTENT_PHRASER.textHeader)

    private lateinit var recyclerView: RecyclerView
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var contentEditText: EditText
    private lateinit var contentSizeView: TextView
    private lateinit var actionButton: Button
    private lateinit var languagePickerView: LanguagePickerView
    private lateinit var tonePickerView: WritingTonePickerView
    private lateinit var lengthPickerView: ContentLengthPickerView
    private lateinit var freeUsageView:TextView

    override fun loadData() {
        recyclerView = findView(R.id.rv_ideas)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        // The tap callback reads contentEditText, which is assigned a few lines below; this works
        // because the callback only runs on a later tap, after loadData has finished.
        suggestionItemAdapter = SuggestionItemAdapter(multiline = true) {
            contentEditText.setText(it)
        }
        recyclerView.adapter = suggestionItemAdapter

        contentEditText = findView(R.id.et_content)
        contentSizeView = findView(R.id.tv_content_size)
        actionButton = findView(R.id.bt_action)
        languagePickerView = findView(R.id.tv_platform2)
        tonePickerView = findView(R.id.tv_platform3)
        lengthPickerView = findView(R.id.tv_platform4)
        freeUsageView = findView(R.id.tv_free_usage)

        val contentLimitParam = RemoteConfigParam.MaxContentLimitParam
        // The counter starts at zero with a trailing space, so a limit of 500 shows "0/500 ".
        contentSizeView.text = "0/${contentLimitParam.readValue()} "

        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The length is read from the field after every edit, so text set by a suggestion tap
            // also updates the counter; the limit is read again each time.
            override fun afterTextChanged(s: Editable?) {
                contentSizeView.text =
                    "${contentEditText.text.length}/${contentLimitParam.readValue()} "
            }
        })
        // The length filter is appended to the existing filters instead of replacing them, so any
        // filters already set on the field stay in force while input past the limit is cut.
        contentEditText.filters =
            contentEditText.filters + InputFilter.LengthFilter(contentLimitParam.readValue())

        suggestionItemAdapter.setSuggestions(GPTToolsType.CONTENT_PHRASE.getSuggestionList())

        // This observer and the next one apply the same rule; one fires on buyer state changes and
        // the other on usage changes, so the notice refreshes on either. The day count is passed
        // twice: once to pick the plural form and once as the format argument.
        App.instance.tagRepository.buyerState.observe(this) {
            val remainingDays = GeneralUtil.getRemainingDays()
            // For example, 3 remaining days and no premium shows the notice for 3; 0 days or a
            // premium user hides it.
            if (remainingDays > 0 && !BillingManager.isPremium()) {
                freeUsageView.text = resources.getQuantityString(
                    R.plurals.free_gpt_left,
                    remainingDays,
                    remainingDays
                )
                freeUsageView.visibility = View.VISIBLE
            } else {
                freeUsageView.visibility = View.GONE
            }
        }
        DimensionUtils.gptUsage.observe(this) {
            val remainingDays = GeneralUtil.getRemainingDays()
            if (remainingDays > 0 && !BillingManager.isPremium()) {
                freeUsageView.text = resources.getQuantityString(
                    R.plurals.free_gpt_left,
                    remainingDays,
                    remainingDays
                )
                freeUsageView.visibility = View.VISIBLE
            } else {
                freeUsageView.visibility = View.GONE
            }
        }

        actionButton.setOnClickListener {
            val text = contentEditText.text.toString()
            // Blank input is rejected before the button is disabled, so the user can tap again
            // straight away.
            if (text.isBlank()) {
                baseActivity.showError(R.string.text_empty)
                return@setOnClickListener
            }

            // Disabling the button blocks repeated taps that would start parallel requests; the
            // later branches turn it back on when they finish.
            actionButton.isEnabled = false

            // A tone or length id that matches no enum entry gives null, and that null is passed
            // to ContentPhraseInput unchanged; an unknown language falls back to English.
            val language: Languages =
                Languages.values().firstOrNull { it.id == languagePickerView.getValue() } ?: Languages.ENGLISH
            val tone: WritingToneEnum? =
                WritingToneEnum.values().firstOrNull { it.id == tonePickerView.getValue() }
            val contentLength: ContentLengthEnum? =
                ContentLengthEnum.values().firstOrNull { it.id == lengthPickerView.value }

            val input = ContentPhraseInput(language, tone, contentLength, text)

            // Without a subscription, a placeholder result is shown when the remote flag allows it
            if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays() && RemoteConfigParam.ShowDummyAiToolResultParam.readValue()) {
                showProgressInFragment()
                // The temporary entity is inserted before the delay, so the result screen can load
                // it by id.
                val entity = input.toSavedDataEntityTemp()
                App.instance.appScope.launch {
                    App.instance.database.savedDataDao().insert(entity)
                    // The wait falls between 3000 and 5000 ms; a random value of 0.5 gives 4000
                    // ms.
                    delay((3000L + (Math.random() * 2000)).toLong())
                    // The coroutine runs on the app-wide scope, so it can outlive this screen; the
                    // check skips UI work once the activity is finishing.
                    if (!baseActivity.isFinishing) {
                        // View and activity calls are posted to the UI thread because the
                        // coroutine may be running elsewhere.
                        baseActivity.runOnUiThread {
                            actionButton.isEnabled = true
                            dismissProgressInFragment()
                            val intent =
                                Intent(
                                    baseActivity,
                                    GPTResultActivity::class.java
                                )
                            intent.putExtra("savedDataEntityId", entity.id)
                            baseActivity.startActivity(intent)
                        }
                    }
                }
                return@setOnClickListener
            } else if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()) {
                actionButton.isEnabled = true
                baseActivity.showError(R.string.str_gpt_no_subs_err)
                return@setOnClickListener
            }
            showProgressInFragment()
            App.instance.appScope.launch {
                // getResult suspends until the request returns either an error or text.
                val data = input.getResult()

                // A non-blank error takes priority. Nothing is saved, and the button is re-enabled
                // so the user can retry.
                if (!data.error.isNullOrBlank()) {
                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            dismissProgressInFragment()
                            actionButton.isEnabled = true
                            baseActivity.showError(data.error)
                        }
                    }
                } else {
                    // Missing text becomes an empty string, which is still saved and shown as a
                    // result.
                    val result = data.text?:""

                    val entity = input.toSavedDataEntity(result)
                    // The entity is stored before the result screen is opened with its id.
                    App.instance.database.savedDataDao().insert(entity)

                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            actionButton.isEnabled = true
                            dismissProgressInFragment()
                            val intent =
                                Intent(
                                    baseActivity,
                                    GPTResultActivity::class.java
                                )
                            intent.putExtra("savedDataEntityId", entity.id)
                            baseActivity.startActivity(intent)
                        }
                    }
                }

            }

        }
    }
}
