/*
 * Renders one configurable row of the settings screen and performs its action when tapped.
 * `setItem` fills the header, icon and value text from a `SettingsListItem` and installs a click
 * listener that switches on the item. Some items act at once: paywall, subscriptions, rating, web
 * pages, email, the language picker and the dark/light picker. Step-related items instead look up
 * their step's position in the remote-config step list and open `StepsActivity` on that single
 * step. `updateValueText` reads the stored item, so `setItem` must run before it.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.step.StepsActivity
import lanrozo.app.enums.DarkLightModes
import lanrozo.app.enums.Languages
import lanrozo.app.enums.StepViewEnum
import lanrozo.app.enums.StepsMode
import lanrozo.app.models.StepsInfoModel
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.IntentHelper
import lanrozo.app.util.RemoteConfigParam
import java.util.Locale

class SettingsItemView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private val activityHelper = BaseInjector(context)
    val baseActivity: BaseActivity
        get() = activityHelper.baseActivity
    private lateinit var textViewHeader: TextView
    private lateinit var tvVal: TextView
    private lateinit var mainView: RelativeLayout
    private lateinit var iv_img: ImageView
    private lateinit var arrowView: ImageView
    private lateinit var content: ViewGroup
    /**
     * Assigned only in `setItem`; reading it earlier, for example through `updateValueText`,
     * throws because the property is `lateinit`.
     */
    private lateinit var item: SettingsListItem


    init {
        content = View.inflate(context, R.layout.settings_list_item, this) as ViewGroup
        textViewHeader = content.findViewById(R.id.tv_text_header)
        tvVal = content.findViewById(R.id.tv_val)
        iv_img = content.findViewById(R.id.iv_img)
        mainView = content.findViewById(R.id.main_content)
        arrowView = content.findViewById(R.id.arrow_right)
    }

    /**
     * Binds the row to the item and replaces any earlier click listener. The listener uses the
     * item passed here, while `updateValueText` uses the stored field.
     */
    fun setItem(itemType: SettingsListItem) {
        this.item = itemType
        textViewHeader.setText(itemType.textHeader)
        iv_img.setImageResource(itemType.drawableRes)
        updateValueText()
        mainView.setOnClickListener {
            // Remote config index to show.
            var index = -1

            when (itemType) {
                SettingsListItem.UPGRADE_TO_PRO -> BillingManager.openPaywall(baseActivity, "SettingsUpgrade")
                SettingsListItem.MANAGE_SUBS -> IntentHelper.openSubscriptions(baseActivity)
                SettingsListItem.LIFETIME_DEAL -> BillingManager.openLifetimeDeal(baseActivity, "lifetime_settings")
                SettingsListItem.RESTORE_SUBS -> BillingManager.restorePurchases(baseActivity)
                SettingsListItem.RATE -> IntentHelper.rateApp(baseActivity)
                SettingsListItem.FAQ -> IntentHelper.openFaq(baseActivity, itemType.textHeader)
                SettingsListItem.TERMS -> IntentHelper.openTermsWithTitle(baseActivity, itemType.textHeader)
                SettingsListItem.PRIVACY -> IntentHelper.openPrivacyPolicyWithTitle(baseActivity, itemType.textHeader)
                SettingsListItem.SOCIAL_MEDIA -> {
                    // `indexOf` returns -1 when the step's value is absent from the remote-config
                    // list, in which case tapping opens nothing.
                    index = (RemoteConfigParam.StepsInfoParam.readValue() as StepsInfoModel).steps.indexOf(StepViewEnum.PLATFORM.value)
                }
                SettingsListItem.USER_TYPE -> {
                    index = (RemoteConfigParam.StepsInfoParam.readValue() as StepsInfoModel).steps.indexOf(StepViewEnum.USER.value)
                }
                SettingsListItem.POST_LENGTH -> {
                    index = (RemoteConfigParam.StepsInfoParam.readValue() as StepsInfoModel).steps.indexOf(StepViewEnum.LENGTH.value)
                }
                SettingsListItem.WRITING_TONE -> {
                    index = (RemoteConfigParam.StepsInfoParam.readValue() as StepsInfoModel).steps.indexOf(StepViewEnum.TONE.value)
                }
                SettingsListItem.TOPICS -> {
                    index = (RemoteConfigParam.StepsInfoParam.readValue() as StepsInfoModel).steps.indexOf(StepViewEnum.TOPIC.value)
                }
                SettingsListItem.LANGUAGE -> {
                    showLanguageDialog()
                }
                SettingsListItem.CONTACT_US -> {
                    val shareIntent = IntentHelper.createShareEmailIntent()
                    baseActivity.startActivity(Intent.createChooser(shareIntent, baseActivity.getString(R.string.send_email)))
                }
                SettingsListItem.DARK_LIGHT -> {
                    val items = arrayOf<CharSequence>(context.getString(R.string.light),
                            context.getString(R.string.dark), context.getString(R.string.dl_sys_def))

                    // Maps the stored mode onto the dialog's order of light, dark and system
                    // default; any mode other than LIGHT or DEFAULT preselects "dark".
                    val checkedItem = when (GeneralUtil.getDarkLightMode()) {
                        DarkLightModes.LIGHT -> 0
                        DarkLightModes.DEFAULT -> 2
                        else -> 1
                    }

                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                    builder.setSingleChoiceItems(items, checkedItem) { dialog, which ->
                        // Respond to item chosen
                        if (checkedItem != which) {
                            val newMode = when (which) {
                                0 -> DarkLightModes.LIGHT
                                1 -> DarkLightModes.DARK
                                else -> DarkLightModes.DEFAULT
                            }
                            GeneralUtil.setDarkLightMode(newMode)
                            // Recreating the activity rebuilds its views so the newly saved mode
                            // takes effect.
                            baseActivity.recreate()
                        }
                        dialog.dismiss()
                    }
                    builder.create()
                    builder.show()
                }
                else -> {}
            }

            // `(index..index)` produces a one-element array, so an index of 2 sends [2] and
            // `StepsActivity` in SETTINGS mode shows just that step.
            if (index > -1 && index > -1) {
                val intent = Intent(baseActivity, StepsActivity::class.java)
                intent.putExtra("INTENT_STEPS_ARRAY", (index..index).toList().toIntArray())
                intent.putExtra("INTENT_STEPS_MODE", StepsMode.SETTINGS.value)
                baseActivity.startActivity(intent)
            }
        }
    }

    /**
     * Offers only languages flagged for production. If the current code matches none of them,
     * `indexOfFirst` gives -1 and the dialog opens with nothing checked.
     */
    private fun showLanguageDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val langValues = Languages.values().filter { it.useInProd }
        val items: Array<CharSequence> = langValues.map { it.langText }.toTypedArray()
        val checkedItem = langValues.indexOfFirst { it.langCode == GeneralUtil.getLanguageCode() }

        builder.setSingleChoiceItems(items, checkedItem) { dialog, which ->
            // Respond to item chosen
            if (GeneralUtil.getLanguageCode() != langValues[which].langCode) {
                val newCode = langValues[which].langCode
                App.instance.changeLanguage(newCode)
            }
            dialog.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Hides the value label when the item's value is null or blank. Otherwise it shows the value
     * with its first character uppercased using the root locale, so "friendly" becomes "Friendly".
     */
    fun updateValueText() {
        if (item.valueText.isNullOrBlank()) {
            tvVal.visibility = View.GONE
        } else {
            tvVal.visibility = View.VISIBLE
            tvVal.text = item.valueText!!.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }

    }

}
