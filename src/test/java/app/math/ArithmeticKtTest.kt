/*
 * Tests the ArithmeticKt helpers for ranges, min and max, bounds coercion and seeded random ints.
 */
package app.math

import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ArithmeticKtTest {

    @Test
    fun rangeHelpers() {
        assertEquals(listOf(2, 3, 4), ArithmeticKt.intRangeTo(2, 4).toList())
        // 8 is not among the steps 1, 4, 7, so the stepped range ends at 7.
        assertEquals(1..7, ArithmeticKt.stepRange(1..8, 3))
        assertEquals(listOf(3, 2, 1), ArithmeticKt.intProgressionFrom(3, 1).toList())
        assertEquals(2, ArithmeticKt.minInt(2, 9))
        assertEquals(9L, ArithmeticKt.maxLong(2, 9))
    }

    @Test
    fun coerceKeepsValuesInsideTheBoundsAndRejectsAnEmptyRange() {
        // 25 is above the upper bound 10, so it is clamped to 10; below, -8 becomes the lower
        // bound -3.
        assertEquals(10, ArithmeticKt.coerceInInt(25, 0, 10))
        assertEquals(-3L, ArithmeticKt.coerceInLong(-8, -3, 3))
        // A lower bound of 5 above an upper bound of 0 is an empty range and must be rejected.
        assertThrows(IllegalArgumentException::class.java) { ArithmeticKt.coerceInInt(1, 5, 0) }
    }

    @Test
    fun randomIntFromASeededSourceIsRepeatableAndAtLeastFrom() {
        // Two sources with the same seed must give the same value, and no value may fall below the
        // lower bound 100.
        val first = ArithmeticKt.randomIntFrom(100, Random(3))
        assertEquals(first, ArithmeticKt.randomIntFrom(100, Random(3)))
        assertEquals(true, first >= 100)
    }
}
