/*
 * Helpers for range-checked random generation: extracting upper bits, taking an integer log2, and
 * require checks that throw IllegalArgumentException for an empty half-open range.
 */
package app.random

import kotlin.random.Random

/**
 * The mask (-bitCount shr 31) is all ones for a positive count and zero for 0. For example, a
 * value whose top four bits are 1111 gives 15 for bitCount 4.
 */
fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (32 - bitCount)) and (-bitCount shr 31)

/**
 * For example, 8 gives 3 and 9 gives 3, while 0 gives -1.
 */
internal fun Int.floorLog2(): Int = (31 - Integer.numberOfLeadingZeros(this))

internal fun formatRangeError(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

internal fun checkRangeDouble(from: Double, until: Double)  {
    require(until > from) { formatRangeError(from, until) }
}

fun checkRangeInt(from: Int, until: Int)  {
    require(until > from) { formatRangeError(from, until) }
}

internal fun checkRangeLong(from: Long, until: Long)  {
    require(until > from) { formatRangeError(from, until) }
}

fun createXorWowRandom(seed: Long): Random =
    Random(seed)
