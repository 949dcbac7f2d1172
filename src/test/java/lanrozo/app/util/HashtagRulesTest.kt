/*
 * Robolectric tests of the hashtag text rules in GeneralUtil and of the stripHashtag and distinct
 * extensions.
 */
package lanrozo.app.util

import lanrozo.app.App
import lanrozo.app.util.extensions.distinct
import lanrozo.app.util.extensions.stripHashtag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HashtagRulesTest {

    @Test
    fun splittingFindsEveryTagWithoutHashes() {
        // Both '#' and runs of spaces separate tags, and blank input gives an empty list.
        assertEquals(listOf("a", "b", "c"), GeneralUtil.splitHashtags("#a#b  c"))
        assertEquals(emptyList<String>(), GeneralUtil.splitHashtags("   "))
    }

    @Test
    fun joiningWritesEachTagInLowercaseHashtagForm() {
        assertEquals("#travel#food", GeneralUtil.joinHashtags(listOf("Travel", "#food")))
    }

    @Test
    fun normalizingKeepsOnlyAsciiLettersDigitsAndUnderscores() {
        // The accented letter, the hyphen, '!' and spaces are dropped rather than replaced, and
        // the rest is lower-cased.
        assertEquals("caftime", GeneralUtil.normalizeHashtag("Café-Time!"))
        assertEquals("my_tag2", GeneralUtil.normalizeHashtag("My _tag 2"))
    }

    @Test
    fun cleanedTagsOfASetAreDistinctAndKeepTheirOrder() {
        // stripHashtag is expected to trim, drop '#' and lower-case, turning the four inputs into
        // dog, cat, dog, cat; distinct then keeps the first of each in order.
        val tags = listOf("#Dog", "cat", "dog", " #cat ").map { it.stripHashtag() }.distinct()
        assertEquals(listOf("dog", "cat"), tags)
    }
}
