/*
 * Drives the settings screen through Robolectric, reaching it the way a user does, from the home
 * toolbar's settings item, and checks what each row does. Rows can open a web page, reopen one
 * onboarding step, start the rate or contact intents, restore a subscription, show the upgrade
 * fragment, or switch the language and the theme. The helpers chain together: openSettings builds
 * the activity from the intent the home screen started, and row finds a row by its header text.
 * click taps a row, drains the main looper and takes the next started intent, and
 * chooseInLatestDialog picks an entry in the newest list dialog. The dark/light mode is reset
 * after every test so the next test starts on the default theme.
 */
package lanrozo.app.activities.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.step.StepsActivity
import lanrozo.app.activities.webview.WebViewActivity
import lanrozo.app.customview.SettingsItemView
import lanrozo.app.customview.SettingsListItem
import lanrozo.app.enums.DarkLightModes
import lanrozo.app.enums.StepViewEnum
import lanrozo.app.enums.StepsMode
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Runs every task queued on the main looper, so work that clicks and dialogs post has finished
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The theme test saves a dark/light mode, and the tests share one process, so resetting it
     * here keeps that choice out of the next test.
     */
    @After
    fun reset() {
        GeneralUtil.setDarkLightMode(DarkLightModes.DEFAULT)
    }

    /** Opens the settings screen from the home toolbar, as the app does. */
    private fun openSettings(): SettingsActivity {
        // The settings activity is built from the very intent the home screen started, so any
        // extras the app puts on that intent are present.
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // clickMenuItem reports whether the menu item was handled, so this fails if the toolbar
        // has no settings action.
        assertEquals(true, shadowOf(home).clickMenuItem(R.id.action_settings))
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
    }

    /**
     * Rows are added at run time into ly_items, so a row is found by comparing its header text
     * with the item's header string; null means no row has that header, which is how a hidden row
     * is detected.
     */
    private fun row(settings: SettingsActivity, item: SettingsListItem): SettingsItemView? {
        val rows = settings.findViewById<LinearLayout>(R.id.ly_items)
        val header = settings.getString(item.textHeader)
        // Every child is cast to SettingsItemView, so this helper assumes ly_items holds nothing
        // else.
        return (0 until rows.childCount).map { rows.getChildAt(it) as SettingsItemView }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_text_header).text.toString() == header }
    }

    /**
     * Taps the row's main_content area, not the row itself, and fails through the !! when the row
     * is absent; it returns null when the tap started no activity, as with a toast or a dialog.
     */
    private fun click(settings: SettingsActivity, item: SettingsListItem): Intent? {
        row(settings, item)!!.findViewById<View>(R.id.main_content).performClick()
        idle()
        // nextStartedActivity takes the intent off Robolectric's queue, so each started intent is
        // seen by exactly one click call.
        return shadowOf(settings).nextStartedActivity
    }

    /**
     * Assumes the newest dialog is a list AlertDialog; the position is passed as both the position
     * and the item id.
     */
    private fun chooseInLatestDialog(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, position, position.toLong())
        idle()
    }

    @Test
    fun settingsRowsDoTheirJobs() {
        val settings = openSettings()
        // A user without Pro is offered Pro and has no subscription to manage.
        assertNull(row(settings, SettingsListItem.MANAGE_SUBS))
        val length = row(settings, SettingsListItem.POST_LENGTH)!!.findViewById<TextView>(R.id.tv_val)
        // The post length row shows the label of the profile's current length, read from the same
        // repository the screen uses.
        assertEquals(settings.getString(TagRepository.profileData.postLength.text), length.text.toString())

        val pages = mapOf(
            SettingsListItem.FAQ to "https://company.example/faq",
            SettingsListItem.TERMS to "https://company.example/terms",
            SettingsListItem.PRIVACY to "https://company.example/privacy"
        )
        // Each page row opens WebViewActivity with the row header as the title extra and its page
        // address as the url extra.
        pages.forEach { (item, url) ->
            val page = click(settings, item)!!
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals(settings.getString(item.textHeader), page.getStringExtra("title"))
            assertEquals(url, page.getStringExtra("url"))
        }

        // A profile row reopens its onboarding step alone; the row then shows the new choice.
        val stepOf = mapOf(
            SettingsListItem.SOCIAL_MEDIA to StepViewEnum.PLATFORM, SettingsListItem.USER_TYPE to StepViewEnum.USER,
            SettingsListItem.POST_LENGTH to StepViewEnum.LENGTH, SettingsListItem.WRITING_TONE to StepViewEnum.TONE,
            SettingsListItem.TOPICS to StepViewEnum.TOPIC
        )
        // Each profile row starts StepsActivity in SETTINGS mode with a one-element array holding
        // that step's position in the remote-configured step list, so the step screen shows only
        // that step.
        stepOf.forEach { (item, step) ->
            val edit = click(settings, item)!!
            assertEquals(StepsActivity::class.java.name, edit.component?.className)
            val position = RemoteConfigParam.StepsInfoParam.readValue().getPositionForStepEnum(step)
            assertEquals(listOf(position), edit.getIntArrayExtra("INTENT_STEPS_ARRAY")!!.toList())
            assertEquals(StepsMode.SETTINGS.value, edit.getStringExtra("INTENT_STEPS_MODE"))
        }
        // Any tone other than the current one is picked, so the row text must really change for
        // the later assertion to pass.
        val tone = WritingToneEnum.values().first { it != TagRepository.profileData.writingTone }
        val toneStep = click(settings, SettingsListItem.WRITING_TONE)
        // The step screen is built from the intent the row started; tapping the tone by its tag
        // and then continue saves it, and the idle lets the settings screen refresh its row.
        val steps = Robolectric.buildActivity(StepsActivity::class.java, toneStep).setup().get()
        steps.findViewById<ViewGroup>(R.id.ly_step).getChildAt(0).findViewWithTag<View>(tone).performClick()
        steps.findViewById<View>(R.id.bt_continue).performClick()
        idle()
        val toneRow = row(settings, SettingsListItem.WRITING_TONE)!!.findViewById<TextView>(R.id.tv_val)
        assertEquals(settings.getString(tone.text), toneRow.text.toString())

        // The rate row opens the store page whose id is the app's own package name.
        assertEquals("market://details?id=" + settings.packageName, click(settings, SettingsListItem.RATE)!!.dataString)

        // The contact row wraps a send intent in a chooser, so the support address is read from
        // the wrapped intent, not from the chooser.
        val mail = click(settings, SettingsListItem.CONTACT_US)!!
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        @Suppress("DEPRECATION")
        val send = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@company.example"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        click(settings, SettingsListItem.RESTORE_SUBS)
        // With no purchase on record, restore shows the not-found toast and starts nothing.
        assertEquals(settings.getString(R.string.restore_not_found), ShadowToast.getTextOfLatestToast())

        click(settings, SettingsListItem.UPGRADE_TO_PRO)
        // The upgrade row adds a fragment to the settings screen instead of starting an activity.
        assertFalse(settings.supportFragmentManager.fragments.isEmpty())

        click(settings, SettingsListItem.LANGUAGE)
        // Entry 1 of the language dialog is expected to set the language code to Spanish.
        chooseInLatestDialog(1)
        assertEquals("es", GeneralUtil.getLanguageCode())
        // Clears the app locales set by that choice, so later tests run in the default language.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun themeRowSwitchesTheNightModeWhichTheNextStartApplies() {
        val settings = openSettings()
        // Earlier tests' activities are never destroyed, and AppCompat would recreate them all on the switch.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // Entry 1 of the theme dialog is expected to be dark, which sets the AppCompat night mode
        // and also saves DARK.
        click(settings, SettingsListItem.DARK_LIGHT)
        chooseInLatestDialog(1)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(DarkLightModes.DARK, GeneralUtil.getDarkLightMode())

        // Clearing the night mode and then running App.onCreate again shows that the saved DARK
        // choice is applied at start-up.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        App.instance.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun webPageShowsItsTitleAndUrl() {
        // Builds the web page from the FAQ row's intent and checks that the title reaches the
        // action bar and the address reaches the WebView.
        val page = click(openSettings(), SettingsListItem.FAQ)!!
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(web.getString(R.string.settings_faq), web.supportActionBar!!.title)
        assertEquals("https://company.example/faq", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
