/*
 * Plain JUnit tests of FontConverter.convert with hand-built FontModel values.
 */
package lanrozo.app.util

import lanrozo.app.models.FontModel
import org.junit.Assert.assertEquals
import org.junit.Test

class FontConverterTest {

    /**
     * A string of count consecutive code points starting at first, e.g. 26 characters for the
     * letters a to z.
     */
    private fun range(first: Int, count: Int) = String(IntArray(count) { first + it }, 0, count)

    private val bold = FontModel("001", "Bold", "001", range(0x1D41A, 26), range(0x1D400, 26), range(0x1D7CE, 10), null, null)

    @Test
    fun lettersAndDigitsTakeTheFontsCodePointsOthersStay() {
        // Expects 'A' to take the first upper-case code point, 'b' the second lower-case one and
        // '1' the second digit; '!' has no mapping and stays.
        assertEquals("\uD835\uDC00\uD835\uDC1B\uD835\uDFCF!", FontConverter.convert("Ab1!", bold, " "))
    }

    @Test
    fun affixesSkipIgnoredCharsAndReverseTurnsTheText() {
        val strike = FontModel("011", "Strike", "011", null, null, null, null, "\u0336")
        // The affix follows each letter but not the space passed as the ignored characters.
        assertEquals("a\u0336 b\u0336", FontConverter.convert("a b", strike, " "))
        val reverse = FontModel("013", "Reverse", "013", null, null, null, null, null, reverse = true)
        assertEquals("c ba", FontConverter.convert("ab c", reverse, " "))
    }
}
