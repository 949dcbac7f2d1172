/*
 * Covers three random sources: PerThreadRandom gives one generator per thread, createXorWowRandom
 * repeats a seeded sequence with its takeUpperBits helper, and SdkRandomProvider picks a
 * ThreadLocalRandomSource.
 */
package app.random

import app.random2.SdkRandomProvider
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import random.ThreadLocalRandomSource

class RandomTest {

    @Test
    fun perThreadRandomKeepsOneGeneratorPerThread() {
        val random = PerThreadRandom()
        val mine = random.random
        val pool = Executors.newSingleThreadExecutor()
        // The generator is read on a different thread, so it must differ from the caller's.
        val other = pool.submit<java.util.Random> { random.random }.get()
        pool.shutdown()
        assertSame(mine, random.random)
        assertNotSame(mine, other)
        assertTrue(random.nextInt(5) in 0 until 5)
    }

    @Test
    fun seededGeneratorRepeatsItsSequence() {
        assertEquals(List(3) { createXorWowRandom(7L).nextInt() }, List(3) { createXorWowRandom(7L).nextInt() })
        // The top 4 bits of 0xF0000000 are 1111, which is 15; taking 0 bits gives 0 even when
        // every bit of -1 is set.
        assertEquals(15, 0xF0000000.toInt().takeUpperBits(4))
        assertEquals(0, (-1).takeUpperBits(0))
    }

    @Test
    fun providerUsesThreadLocalRandomWhenTheSdkLevelIsUnknown() {
        // Per the test name, an unknown SDK level, as on a plain JVM test, leads to the
        // thread-local source.
        assertTrue(SdkRandomProvider().createRandom() is ThreadLocalRandomSource)
    }
}
