/*
 * Builds the bio generator screen and sends its request. A horizontal suggestion list writes a
 * tapped entry into the main text field, and a counter tracks that field against a limit read from
 * remote config. The business/person switch swaps the suggestion set, the label and whether the
 * business-name field is shown. The action button builds a BioGenerateInput from the pickers and
 * fields. It then takes one of three paths: store a temporary entity and open the result screen
 * after a delay, show a no-access error, or fetch a real result in the app-wide scope, save it and
 * open GPTResultActivity with the saved entity's id.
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
import lanrozo.app.callables.input.BioGenerateInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.customview.LanguagePickerView
import lanrozo.app.customview.PostLengthPickerView
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.customview.SwitchGptType
import lanrozo.app.customview.SwitchGptView
import lanrozo.app.customview.ToolMenuItem
import lanrozo.app.customview.WritingTonePickerView
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import quanovel.app.prefs.DpQe.IQdN

/**
 * Every view field is lateinit and assigned only inside loadData, so nothing here may read them
 * before that method runs.
 */
class BioGeneratorMainFragment : BaseHomePageFragment() {

    private lateinit var btAction: Button
    private lateinit var recyclerView: RecyclerView
    private lateinit var suggestionItemAdapter: SuggestionItemAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var etContent: EditText
    private lateinit var languagePicker: LanguagePickerView
    private lateinit var tvContentSize: TextView
    private lateinit var tvFreeUsage: TextView

    private lateinit var lengthPickerView: PostLengthPickerView
    private lateinit var tonePickerView: WritingTonePickerView
    private lateinit var switchEmoji: SwitchGptView
    private lateinit var etBusiness: EditText
    private lateinit var tvBusiness: TextView
    private lateinit var switchBusiness: SwitchCompat
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var tvPlatform: TextView

    override val layoutResId: Int
        get() = R.layout.fragment_bio_generator

    override fun getTitle(): String {
        return getString(ToolMenuItem.BIO_GENERATOR.textHeader)
    }

    override fun usesProgressBar(): Boolean {
        return true
    }

    /**
     * Views are looked up first and listeners attached afterwards. Each listener and observer
     * below reads these fields, so moving a lookup below its first use would throw an
     * uninitialized-property error.
     */
    override fun loadData() {
        recyclerView = findView(R.id.rv_ideas)
        layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        // The adapter is built before etContent is assigned; the click callback reads etContent
        // only later, after loadData has finished.
        suggestionItemAdapter = SuggestionItemAdapter {
            etContent.setText(it)
        }
        recyclerView.adapter = suggestionItemAdapter

        etContent = findView(R.id.et_content)
        tvBusiness = findView(R.id.tv_business)
        tvContentSize = findView(R.id.tv_content_size)
        btAction = findView(R.id.bt_action)
        languagePicker = findView(R.id.tv_platform2)
        tonePickerView = findView(R.id.tv_platform3)
        lengthPickerView = findView(R.id.tv_platform4)
        switchEmoji = findView(R.id.ly_emojis)
        switchBusiness = findView(R.id.switch_business)
        etBusiness = findView(R.id.et_business)
        socialPlatformsView = findView(R.id.view_social)
        tvPlatform = findView(R.id.tv_platform)
        tvFreeUsage = findView(R.id.tv_free_usage)

        val maxLimit = RemoteConfigParam.MaxContentLimitParam
        // Sets the counter before any typing happens. With a limit of 500 it reads "0/500 ",
        // trailing space included, matching the format the watcher writes later.
        tvContentSize.text = "0/" + maxLimit.readValue() + " "

        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The limit is read again on every change rather than reused from maxLimit. With
                // 12 characters and a limit of 500 the counter shows "12/500 ".
                tvContentSize.text =
                    "${etContent.text.length}/${RemoteConfigParam.MaxContentLimitParam.readValue()} "
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

        })
        // The length filter is appended to the filters the field already has, so earlier filters
        // stay in place. With a limit of 300, pasting 400 characters keeps only the first 300.
        etContent.filters =
            etContent.filters + InputFilter.LengthFilter(maxLimit.readValue().toInt())


        switchEmoji.bindType(SwitchGptType.EMOJI)

        // This listener runs only on later toggles. The block after it applies the same branches
        // once for the switch's current state.
        switchBusiness.setOnCheckedChangeListener { v, isChecked ->
            if (isChecked) {
                suggestionItemAdapter.setSuggestions(GeneralUtil.getStringsWithPrefix("sugg_bio_business_"))
                tvBusiness.text = getString(R.string.for_business)
                etBusiness.visibility = View.VISIBLE
            } else {
                // The person-mode list here uses the prefix held in IQdN.NzH, while the initial
                // setup below uses the literal "sugg_bio_person_".
                suggestionItemAdapter.setSuggestions(GeneralUtil.getStringsWithPrefix(IQdN.NzH))
                tvBusiness.text = getString(R.string.for_person)
                etBusiness.visibility = View.GONE
            }
        }

        // Applies the starting mode, since setting the listener does not call it.
        if (switchBusiness.isChecked) {
            suggestionItemAdapter.setSuggestions(GeneralUtil.getStringsWithPrefix("sugg_bio_business_"))
            tvBusiness.text = getString(R.string.for_business)
            etBusiness.visibility = View.VISIBLE
        } else {
            suggestionItemAdapter.setSuggestions(GeneralUtil.getStringsWithPrefix("sugg_bio_person_"))
            tvBusiness.text = getString(R.string.for_person)
            etBusiness.visibility = View.GONE
        }

        // Each usage change recomputes the free-usage label. It is shown only when remaining days
        // are above zero and the user is not premium. With 2 days left, the plural form for 2 is
        // chosen and 2 is filled into it.
        DimensionUtils.gptUsage.observe(this) {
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

        // The same check runs when the buyer state changes, so becoming premium hides the label
        // without any usage change.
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

        // The button stays disabled from the start of a request until that path's UI callback or
        // early return re-enables it, which blocks duplicate submissions.
        btAction.setOnClickListener {
            val content = etContent.text.toString()
            // Whitespace-only text also counts as blank. That case returns before the button is
            // disabled.
            if (content.isBlank()) {
                baseActivity.showMessage(R.string.bio_empty)
                return@setOnClickListener
            }
            btAction.isEnabled = false
            // An unknown picker id falls back to a fixed default: English, friendly tone, normal
            // length.
            val languages =
                (Languages.values().find { it.id == languagePicker.getValue() } ?: Languages.ENGLISH)
            // The platform is matched by the label's text, so the label must hold an exact
            // SocialPlatforms title. The profile observer at the end sets it. Any other text falls
            // back to INSTA.
            val platform =
                SocialPlatforms.values().find { it.title == tvPlatform.text.toString() }
                    ?: SocialPlatforms.INSTA
            val toneType =
                (WritingToneEnum.values()
                    .find { it.id == tonePickerView.getValue() } ?: WritingToneEnum.friendly)
            val lengthType =
                (PostLengthEnum.values()
                    .find { it.id == lengthPickerView.getValue() } ?: PostLengthEnum.normal)
            // In person mode the business name is sent as null, even if the hidden field still
            // holds text.
            val businessName = if (switchBusiness.isChecked) etBusiness.text.toString() else null
            val input = BioGenerateInput(
                languages,
                platform,
                toneType,
                lengthType,
                businessName,
                switchEmoji.isSwitchOn(),
                content
            )
            val container = App.instance
            // The temporary path needs all three conditions. Comparing with true means only an
            // explicit true value of the flag turns it on.
            if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays() && (RemoteConfigParam.ShowDummyAiToolResultParam.readValue() == true)) {
                showProgressInFragment()

                // Without a subscription, a temporary result is shown after a short random delay
                val entity = input.toSavedDataEntityTemp()
                // The entity is inserted first, and its id is then passed to the result screen
                // under "savedDataEntityId".
                container.appScope.launch {
                    container.database.savedDataDao().insert(
                        entity
                    )
                    // The wait lasts between 3000 and 5000 ms. For example, a random value of 0.5
                    // adds 1000 ms, for 4000 ms in total.
                    delay(3000 + ((Math.random() * 2000).toLong()))

                    // UI work is skipped if the activity is finishing. Otherwise it is posted with
                    // runOnUiThread, because this block runs inside the app scope's coroutine.
                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            btAction.isEnabled = true
                            dismissProgressInFragment()
                            val intent = Intent(baseActivity, GPTResultActivity::class.java)
                            intent.putExtra("savedDataEntityId", entity.id)
                            baseActivity.startActivity(intent)
                        }
                    }
                }
                return@setOnClickListener
            }
            // This path is reached when the dummy flag is off. A user without access sees an error
            // and the button is enabled again.
            if (!BillingManager.isPremium() && !GeneralUtil.hasRemainingDays()) {
                baseActivity.showMessage(R.string.str_gpt_no_subs_err)
                btAction.isEnabled = true
                return@setOnClickListener
            }


            showProgressInFragment()
            container.appScope.launch {
                // getResult suspends until a response arrives. Any non-blank error text ends this
                // path with the message shown and the button re-enabled.
                val data = input.getResult()
                if (!data.error.isNullOrBlank()) {
                    if (!baseActivity.isFinishing) {
                        baseActivity.runOnUiThread {
                            dismissProgressInFragment()
                            btAction.isEnabled = true
                            baseActivity.showError(data.error)
                        }
                    }
                    return@launch
                }
                // A missing result text is saved as an empty string, so the result screen always
                // receives a stored entity id.
                val entity = input.toSavedDataEntity(data.text ?: "")
                container.database.savedDataDao().insert(
                    entity
                )
                if (!baseActivity.isFinishing) {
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
        val appState = App.instance.dataProvider
        // Whenever the profile emits, the platform label is reset from the profile. The suggestion
        // list is replaced with the BIO_GENERATE list for the current switch state, overriding the
        // prefix-based lists set earlier.
        appState.profile.liveDataObject.observe(this){
            tvPlatform.text = appState.profile.platforms.title
            val type = GPTToolsType.BIO_GENERATE
            suggestionItemAdapter.setSuggestions(
                type.getSuggestionList(
                    isBusiness = switchBusiness.isChecked
                )
            )
        }
    }
}
