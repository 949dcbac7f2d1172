/*
 * Runs each AI tool from its form to the saved result, and also covers the post writer's photo
 * path, the limits that apply after the free days and the refusal of blank text. Most tests host a
 * tool fragment with showInScreen, type with typeAndGo and read the row with openedResult. The
 * photo test instead enters through the splash and the home screen. The device first-open time
 * goes back to zero after every test, because two tests move it 30 days back and that would leave
 * later tests outside the free days.
 */
package lanrozo.app.ai

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.homepage.HomePageTabBarLayout
import lanrozo.app.activities.publicpage.SplashActivity
import lanrozo.app.callables.input.EmojiTranslateInput
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.fragments.homepage.tools.AutoPostWriterMainFragment
import lanrozo.app.fragments.homepage.tools.BioGeneratorMainFragment
import lanrozo.app.fragments.homepage.tools.ContentPhraserMainFragment
import lanrozo.app.fragments.homepage.tools.EmojiTranslateFragment
import lanrozo.app.fragments.homepage.tools.IdeaGeneratorMainFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.tap
import lanrozo.app.util.GeneralUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Each AI tool sends its form to its callable (answered by the backend stand-in from the input),
 * saves the answer as a HISTORY row and opens the result screen with that row.
 */
@RunWith(RobolectricTestRunner::class)
class AiToolsTest {

    @After
    fun forgetFirstOpenTime() = DimensionUtils.setDeviceFirstOpenTime(0L)

    @Test
    fun postWriterWritesAPostAboutTheTopic() {
        val fragment = AutoPostWriterMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("coffee")
        val row = screen.openedResult()
        assertEquals(SavedDataSource.HISTORY, row.source)
        assertEquals(SavedDataType.AUTO_POST, row.type)
        // The row text doubles as the failure message, so a mismatch shows what was actually
        // written.
        assertTrue(row.text, row.text.startsWith("Hey friends, let's talk about coffee!"))
    }

    @Test
    fun postWriterWritesAPostAboutAPickedPhoto() {
        // With stepsDone set, the splash starts the home screen instead of onboarding.
        App.instance.dataProvider.profile.stepsDone = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        // The tab at index 3 is the one whose page holds the photo button used below.
        home.findViewById<HomePageTabBarLayout>(R.id.tabLayout).getTabAt(3)!!.view.tap()
        val page = home.findViewById<View>(R.id.view_pager)
        val photoButton = page.findViewById<Button>(R.id.bt_photo)
        shadowOf(home).clearNextStartedActivities() // the start's own requests, such as the notification permission
        // Tapping the photo button starts the picker, which is now the next started activity.
        photoButton.tap()

        // The picker's request is answered with a small PNG file.
        val photo = File(home.cacheDir, "photo.png")
        // A small 8 by 8 bitmap compressed to PNG is all the picker result needs.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's intent is answered with RESULT_OK and a file URI; after idling, the chosen
        // image is shown and the photo button switches to its text label.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        assertTrue(page.findViewById<View>(R.id.iv_selected).isShown)
        assertEquals(home.getString(R.string.generate_from_text), photoButton.text.toString())

        page.findViewById<View>(R.id.bt_action).tap()
        // The backend stand-in writes about "this photo" only for a request that carries `image`.
        val row = home.openedResult()
        assertTrue(row.text, row.text.startsWith("Hey friends, let's talk about this photo!"))
    }

    @Test
    fun bioGeneratorWritesABioFromTheAboutText() {
        val fragment = BioGeneratorMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("I bake bread")
        val row = screen.openedResult()
        assertEquals(SavedDataType.BIO, row.type)
        assertTrue(row.text, row.text.startsWith("I bake bread"))
    }

    @Test
    fun rephraserTidiesTheText() {
        val fragment = ContentPhraserMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("hello world")
        assertEquals("Hello world.", screen.openedResult().text)
    }

    @Test
    fun emojiTranslatorAddsEmojisAndAsksInThePickedLanguage() {
        val fragment = EmojiTranslateFragment()
        val screen = showInScreen(fragment)
        // Spinner positions follow the Languages ordinals, so FRENCH.ordinal selects French.
        fragment.requireView().findViewById<View>(R.id.tv_platform2).findViewById<Spinner>(R.id.spinner)
            .setSelection(Languages.FRENCH.ordinal)
        fragment.typeAndGo("I love coffee")
        val row = screen.openedResult()
        assertEquals("I love ❤️ coffee ☕", row.text)
        // jsonData keeps the request after a run of tildes; parsing that part shows that the
        // spinner's language reached the request.
        val request = GeneralUtil.gson.fromJson(row.jsonData!!.substringAfter("~~~~"), EmojiTranslateInput::class.java)
        assertEquals(Languages.FRENCH.id, request.manualMap()["language"])
    }

    @Test
    fun ideaGeneratorListsIdeasOnTheTopic() {
        val fragment = IdeaGeneratorMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("coffee")
        val row = screen.openedResult()
        assertEquals(SavedDataType.IDEA, row.type)
        assertTrue(row.text, row.text.startsWith("1. A behind-the-scenes look at coffee"))
    }

    @Test
    fun afterTheFreeDaysAPlaceholderIsShownInsteadOfARequest() {
        // Thirty days back puts the device past the free days; with the placeholder setting left
        // at its default, a TEMP row is opened whose text does not mention the topic.
        DimensionUtils.setDeviceFirstOpenTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        val fragment = IdeaGeneratorMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("coffee")
        val row = screen.openedResult()
        assertEquals(SavedDataSource.TEMP, row.source)
        assertTrue(row.text, row.text.isNotBlank() && !row.text.contains("coffee"))
    }

    @Test
    fun withoutFreeDaysOrPlaceholderTheErrorLeavesGenerateUsable() {
        DimensionUtils.setDeviceFirstOpenTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        // With the placeholder also turned off there is nothing to show: a toast appears, generate
        // stays enabled and no screen is started.
        App.instance.remoteConfig.setDefaultsAsync(mapOf("showDummyAIToolResult" to false))
        val fragment = BioGeneratorMainFragment()
        val screen = showInScreen(fragment)
        fragment.requireView().findViewById<TextView>(R.id.et_content).text = "I bake bread"
        val generate = fragment.requireView().findViewById<View>(R.id.bt_action)
        generate.tap()
        assertEquals(App.instance.getString(R.string.str_gpt_no_subs_err), ShadowToast.getTextOfLatestToast())
        assertTrue(generate.isEnabled)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anEmptyTextIsRefusedWithAnError() {
        val fragment = AutoPostWriterMainFragment()
        val screen = showInScreen(fragment)
        // A single space counts as empty, so the error shows in a dialog's message and no screen
        // is started.
        fragment.typeAndGo(" ")
        idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            App.instance.getString(R.string.post_idea_empty),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
