/*
 * Runs the emoji-translation tool screen. loadData binds the views and wires a suggestion strip
 * that fills the text box, a character counter backed by a length filter, and a switch that hides
 * the frequency picker. It also shows a free-usage label that is refreshed by two observed
 * sources. The action button builds an EmojiTranslateInput from the form. For users who are
 * neither premium nor within remaining days, it then either saves a placeholder entry after a
 * random wait or shows an error; otherwise it fetches a real result and saves it. When a result is
 * saved, the screen opens GPTResultActivity with that entry's id.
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
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.adapters.SuggestionItemAdapter
import lanrozo.app.callables.input.EmojiTranslateInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.customview.EmojiFrequencyPickerView
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.ToolMenuItem
import lanrozo.app.enums.EmojiFreqEnum
import lanrozo.app.enums.Languages
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmojiTranslateFragment : BaseHomePageFragment() {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var suggestionRecycler: RecyclerView
    private lateinit var suggestionAdapter: SuggestionItemAdapter
    private lateinit var contentEditText: EditText
    private lateinit var contentSizeText: TextView
    private lateinit var freeUsageText: TextView
    private lateinit var languagePicker: LanguagePickerView
    private lateinit var emojiFrequencyPicker: EmojiFrequencyPickerView
    private lateinit var emojiSwitch: SwitchCompat
    private lateinit var actionButton: Button
    /**
     * Visible only while the emoji-only switch is off, because the frequency choice is read only
     * in that state when the input is built.
     */
    private lateinit var emojiFreqLayout: View

    override fun loadData() {
        suggestionRecycler = findView(R.id.rv_ideas)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        suggestionRecycler.layoutManager = layoutManager
        suggestionAdapter = SuggestionItemAdapter(true) { suggestion ->
            contentEditText.setText(suggestion)
        }
        suggestionRecycler.adapter = suggestionAdapter

        contentEditText = findView(R.id.et_content)
        emojiFreqLayout = findView(R.id.ly_writing)
        contentSizeText = findView(R.id.tv_content_size)
        actionButton = findView(R.id.bt_action)
        languagePicker = findView(R.id.tv_platform2)
        emojiFrequencyPicker = findView(R.id.tv_platform3)
        emojiSwitch = findView(R.id.switch_emoji)
        freeUsageText = findView(R.id.tv_free_usage)

        // Read once here for the initial label and the length filter, while afterTextChanged reads
        // the parameter again on every edit; with a limit of 500 and 12 characters typed, the
        // label reads "12/500 ".
        val maxLimit = RemoteConfigParam.MaxContentLimitParam.readValue()
        contentSizeText.text = "0/$maxLimit "

        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                contentSizeText.text = "${contentEditText.text.length}/${RemoteConfigParam.MaxContentLimitParam.readValue()} "
            }
        })

        // The plus-assign builds a new filter array, so filters already set on the EditText are
        // kept and the length cap is added to them.
        contentEditText.filters += InputFilter.LengthFilter(maxLimit.toInt())

        emojiSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                emojiFreqLayout.visibility = View.GONE
            } else {
                emojiFreqLayout.visibility = View.VISIBLE
            }
        }

        // The checked listener fires only on changes, so the layout is synced once here with the
        // switch's starting state.
        if(emojiSwitch.isChecked) {
            emojiFreqLayout.visibility = View.GONE
        } else {
            emojiFreqLayout.visibility = View.VISIBLE
        }

        // The label is hidden when there are no remaining days or the user is premium; otherwise
        // the remaining-day count drives both the plural form and the shown number.
        App.instance.tagRepository.buyerState.observe(this) {
            if(GeneralUtil.getRemainingDays() <= 0 || BillingManager.isPremium()) {
                freeUsageText.visibility = View.GONE
            } else {
                freeUsageText.text = resources.getQuantityString(R.plurals.free_gpt_left,
                    GeneralUtil.getRemainingDays(), GeneralUtil.getRemainingDays())
                freeUsageText.visibility = View.VISIBLE
            }
        }

        // Same update as the buyerState observer, so the label is refreshed whichever of the two
        // sources emits.
        DimensionUtils.gptUsage.observe(this) {
            if(GeneralUtil.getRemainingDays() <= 0 || BillingManager.isPremium()) {
                freeUsageText.visibility = View.GONE
            } else {
                freeUsageText.text = resources.getQuantityString(R.plurals.free_gpt_left,
                    GeneralUtil.getRemainingDays(), GeneralUtil.getRemainingDays())
                freeUsageText.visibility = View.VISIBLE
            }
        }

        suggestionAdapter.setSuggestions(GPTToolsType.EMOJI_TRANSLATE.getSuggestionList())

        actionButton.setOnClickListener {

            val input = contentEditText.text.toString()

            // Checked before the button is disabled, so a blank submission leaves the button
            // usable.
            if(input.isBlank()) {
                baseActivity.showError(R.string.text_empty)
                return@setOnClickListener
            }

            // Blocks repeat taps while a request runs; each path below that finishes on screen
            // enables it again.
            actionButton.isEnabled = false

            // Stays null in emoji-only mode, and also when no enum id matches the picker value.
            var emojiFreq: EmojiFreqEnum? = null
            if(!emojiSwitch.isChecked) {
                emojiFreq = EmojiFreqEnum.values().find { it.id == emojiFrequencyPicker.getValue() }
            }

            var emojiOnly = emojiSwitch.isChecked

            // The language falls back to ENGLISH when the picker value matches no entry.
            val emojiTransInput = EmojiTranslateInput(
                language = Languages.entries.firstOrNull { it.id == languagePicker.getValue() } ?: Languages.ENGLISH,
                emojiFrequency = emojiFreq,
                emojiOnly = emojiOnly,
                content = contentEditText.text.toString()
            )

            // Without subscription or trial, a placeholder result is shown after a short random wait
            if(!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()
                && RemoteConfigParam.ShowDummyAiToolResultParam.readValue())
            {
                // The temporary entity is stored in the database so the result screen can load it
                // by id, as it does for real results.
                showProgressInFragment()

                val emojiTransResultTemp = emojiTransInput.toSavedDataEntityTemp()

                App.instance.appScope.launch {
                    App.instance.database.savedDataDao().insert(emojiTransResultTemp)

                    // The wait falls between 3000 and 5000 ms; a random value of 0.25 gives 3000 +
                    // 500 = 3500 ms.
                    val delay = (3000L + (Math.random()*2000).toLong())

                    delay(delay)

                    // When the activity is finishing, the UI updates and navigation are skipped.
                    if(baseActivity.isFinishing.not()) {
                        baseActivity.runOnUiThread {
                            actionButton.isEnabled = true

                            dismissProgressInFragment()

                            val intent = Intent(baseActivity, GPTResultActivity::class.java)
                            // The result screen receives the entity id under the key
                            // savedDataEntityId.
                            emojiTransResultTemp.id.also { savedDataEntityId ->
                                intent.putExtra("savedDataEntityId", savedDataEntityId)
                            }

                            baseActivity.startActivity(intent)
                        }
                    }
                }

                return@setOnClickListener
            } else if(!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()) {
                actionButton.isEnabled = true
                baseActivity.showError(R.string.str_gpt_no_subs_err)
                return@setOnClickListener
            }

            // Only premium users or users with remaining days reach the real request.
            showProgressInFragment()

            App.instance.appScope.launch {
                val result = emojiTransInput.getResult()

                // A non-blank error marks a failure; a null or blank error is treated as success.
                if(result.error.isNullOrBlank().not()) {
                    if(baseActivity.isFinishing.not()) {
                        baseActivity.runOnUiThread {
                            dismissProgressInFragment()
                            actionButton.isEnabled = true
                            baseActivity.showError(result.error)
                        }
                    }
                } else {
                    // A missing result text is saved as an empty string rather than skipping the
                    // save.
                    val emojiTransResult = emojiTransInput.toSavedDataEntity(result.text?:"")
                    App.instance.database.savedDataDao().insert(emojiTransResult)

                    if(baseActivity.isFinishing.not()) {
                        baseActivity.runOnUiThread {
                            // The UI work is posted with runOnUiThread because this block runs in
                            // a coroutine on appScope, not directly on the main thread.
                            actionButton.isEnabled = true

                            dismissProgressInFragment()

                            val intent = Intent(baseActivity, GPTResultActivity::class.java)
                            emojiTransResult.id.also { savedDataEntityId ->
                                intent.putExtra("savedDataEntityId", savedDataEntityId)
                            }

                            baseActivity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override val layoutResId: Int get() = R.layout.fragment_emoji_translate

    override fun usesProgressBar() = true

    override fun getTitle() = getString(ToolMenuItem.EMOJI_TRANSLATOR.textHeader)
}
