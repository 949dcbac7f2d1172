package lanrozo.app.ai

import android.app.Dialog
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import hashtagmanager.app.R
import lanrozo.app.App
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
import lanrozo.app.util.GeneralUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
        assertTrue(row.text, row.text.startsWith("Hey friends, let's talk about coffee!"))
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
        fragment.requireView().findViewById<View>(R.id.tv_platform2).findViewById<Spinner>(R.id.spinner)
            .setSelection(Languages.FRENCH.ordinal)
        fragment.typeAndGo("I love coffee")
        val row = screen.openedResult()
        assertEquals("I love ❤️ coffee ☕", row.text)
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
        DimensionUtils.setDeviceFirstOpenTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30))
        val fragment = IdeaGeneratorMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("coffee")
        val row = screen.openedResult()
        assertEquals(SavedDataSource.TEMP, row.source)
        assertTrue(row.text, row.text.isNotBlank() && !row.text.contains("coffee"))
    }

    @Test
    fun anEmptyTextIsRefusedWithAnError() {
        val fragment = AutoPostWriterMainFragment()
        val screen = showInScreen(fragment)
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
