/*
 * Adapts a java.util.Random to Kotlin's Random API. Every call is forwarded to whatever instance
 * the subclass returns from random, and that instance is read again on each call.
 */
package app.random

import kotlin.random.Random

internal abstract class DelegatingRandom : Random() {
    abstract val random: java.util.Random

    /**
     * Draws a full 32-bit int and keeps only its top bitCount bits, so a bitCount of 0 yields 0.
     */
    override fun nextBits(bitCount: Int) = random.nextInt().takeUpperBits(bitCount)

    override fun nextInt() = random.nextInt()

    override fun nextInt(until: Int) = random.nextInt(until)

    override fun nextLong() = random.nextLong()

    override fun nextBoolean() = random.nextBoolean()

    override fun nextDouble() = random.nextDouble()

    override fun nextFloat() = random.nextFloat()

    override fun nextBytes(array: ByteArray) = array.apply { random.nextBytes(array) }
}
