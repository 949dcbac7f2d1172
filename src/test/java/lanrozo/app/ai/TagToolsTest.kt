/*
 * Runs the hashtag tool screens and follows each action through to the result row the screen
 * opens. Tags go in through the tag collection view and the bt_action button. The opened row is
 * then checked for its saved type and the shape of its text. One test types into the collection's
 * input field directly. Another checks that an empty tag list is refused with a dialog and no new
 * screen.
 */
package lanrozo.app.ai

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.SavedDataType
import lanrozo.app.fragments.homepage.tools.CaptionToTagMainFragment
import lanrozo.app.fragments.homepage.tools.TagToCaptionConverterMainFragment
import lanrozo.app.fragments.homepage.tools.TagTransformerFragment
import lanrozo.app.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The hashtag AI tools: from a caption, to a caption, and a tag set made anew. */
@RunWith(RobolectricTestRunner::class)
class TagToolsTest {

    /**
     * Adds each tag to the card's collection and then presses bt_action; called with no tags it
     * only presses the button, which is the empty case tested below.
     */
    private fun androidx.fragment.app.Fragment.addTagsAndGo(vararg tags: String) {
        val collection = requireView().findViewById<TagCollectionView>(R.id.tag_collection)!!
        tags.forEach { collection.addTag(it) }
        // tap is used here rather than performClick.
        requireView().findViewById<View>(R.id.bt_action)!!.tap()
    }

    @Test
    fun captionToTagsAnswersWithHashtags() {
        val fragment = CaptionToTagMainFragment()
        val screen = showInScreen(fragment)
        fragment.typeAndGo("sunset at the beach")
        val row = screen.openedResult()
        assertEquals(SavedDataType.CAP_TO_TAG, row.type)
        // row.text is passed as the assertion message, so a failure shows the text that came back.
        assertTrue(row.text, row.text.startsWith("#"))
    }

    @Test
    fun tagsToCaptionWritesACaptionAroundTheTags() {
        val fragment = TagToCaptionConverterMainFragment()
        val screen = showInScreen(fragment)
        fragment.addTagsAndGo("coffee")
        val row = screen.openedResult()
        assertEquals(SavedDataType.TAG_TO_CAP, row.type)
        // The caption must open with the fixed sentence built around the single tag coffee.
        assertTrue(row.text, row.text.startsWith("Hey friends, let's talk about coffee!"))
    }

    @Test
    fun tagsTypedIntoTheCardBecomeItsTags() {
        val fragment = TagToCaptionConverterMainFragment()
        showInScreen(fragment)
        val collection = fragment.requireView().findViewById<TagCollectionView>(R.id.tag_collection)!!
        // single() requires the chip group to hold exactly one EditText, the field the user types
        // into.
        val input = collection.findViewById<ViewGroup>(R.id.chip_group).children.filterIsInstance<EditText>().single()
        "#sunset #beach ".forEach { input.append(it.toString()) }
        // The text is appended one character at a time, as typing would be; each word closed by a
        // space becomes a tag without its #, and the field is left empty.
        assertEquals(listOf("sunset", "beach"), collection.getTagList())
        assertEquals("", input.text.toString())
    }

    @Test
    fun transformerMakesANewTagSetOfThePlatformsSize() {
        // The profile platform is set before the fragment is created, because the expected tag
        // count below follows from it.
        App.instance.dataProvider.profile.platforms = SocialPlatforms.THREADS
        val fragment = TagTransformerFragment()
        val screen = showInScreen(fragment)
        fragment.addTagsAndGo("coffee")
        val row = screen.openedResult()
        assertEquals(SavedDataType.TAG_TRANSFORM, row.type)
        // Counting # characters counts the tags, five for THREADS here; row.text again serves as
        // the failure message.
        assertEquals(row.text, 5, row.text.count { it == '#' })
    }

    @Test
    fun noTagsAreRefusedWithAnError() {
        val fragment = TagToCaptionConverterMainFragment()
        val screen = showInScreen(fragment)
        // No tags are added, so the action runs on an empty collection.
        fragment.addTagsAndGo()
        idle()
        // The refusal is the latest dialog shown, with the tags_empty text as its message.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            App.instance.getString(R.string.tags_empty),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // No activity is started, so no result screen opens for the empty input.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
