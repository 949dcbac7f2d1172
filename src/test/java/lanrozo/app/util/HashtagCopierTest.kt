/*
 * Robolectric tests of HashtagCopier.buildHashtags for Instagram and of copy options saved per
 * platform. The copy helper fixes the call's other arguments, so each test changes only the
 * options it checks.
 */
package lanrozo.app.util

import lanrozo.app.App
import lanrozo.app.enums.CopyDividers
import lanrozo.app.enums.CopyHashtagLooks
import lanrozo.app.enums.SocialPlatforms
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the copy sheet writes a tag set for a platform. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HashtagCopierTest {

    /**
     * Defaults are the standard look, a space divider, no fixed tags and -1 for both limits; the 0
     * and false arguments are the same in every test.
     */
    private fun copy(
        tags: List<String>,
        look: CopyHashtagLooks = CopyHashtagLooks.STANDARD,
        tagCount: Int = -1,
        dividers: CopyDividers = CopyDividers.SPACE,
        fixedTags: List<String> = emptyList(),
        maxCharacters: Int = -1
    ) = HashtagCopier.buildHashtags(tags, SocialPlatforms.INSTA, look, tagCount, 0, false, dividers, fixedTags, maxCharacters)

    @Test
    fun fixedTagsComeLastAndCountTowardTheLimit() {
        // A count of 2 with one fixed tag leaves room for a single listed tag, so a comes first
        // and x last, joined by the comma divider.
        assertEquals("#a, #x", copy(listOf("a", "b", "c"), tagCount = 2, dividers = CopyDividers.COMMA, fixedTags = listOf("x")))
    }

    @Test
    fun sortedLooksPutOneTagALine() {
        assertEquals("#a\n#bb\n#ccc", copy(listOf("ccc", "a", "bb"), look = CopyHashtagLooks.ASCENDING, dividers = CopyDividers.NOTHING))
        // With a sorted look the line break follows the divider, so a comma gives ", " and then a
        // new line.
        assertEquals("#a, \n#bb, \n#ccc", copy(listOf("ccc", "a", "bb"), look = CopyHashtagLooks.ASCENDING, dividers = CopyDividers.COMMA))
    }

    @Test
    fun tagsPastTheCharacterLimitAreDropped() {
        // #aaaa has 5 characters, and any further tag with its leading space would pass 6, so only
        // it is kept.
        assertEquals("#aaaa", copy(listOf("aaaa", "bbbb", "cc"), maxCharacters = 6))
    }

    @Test
    fun copyOptionsAreKeptPerPlatform() {
        val count = { p: SocialPlatforms -> p.copyOptions.first { it is TagCountPicker } as TagCountPicker }
        count(SocialPlatforms.TWITTER).setValue(3, save = true)
        assertEquals(3, count(SocialPlatforms.TWITTER).getSavedValue())
        // Instagram's count is unaffected by Twitter's saved 3 and reads 30, the value expected
        // when nothing was saved for it.
        assertEquals(30, count(SocialPlatforms.INSTA).getSavedValue())
    }
}
