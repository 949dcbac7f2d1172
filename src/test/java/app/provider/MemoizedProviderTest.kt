/*
 * Checks MemoizedProvider.of: one delegate call per wrapper, no double wrapping, and a reentrant
 * delegate that yields two different values is rejected.
 */
package app.provider

import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class MemoizedProviderTest {

    @Test
    fun delegateRunsOnceAndWrappingTwiceKeepsOneCache() {
        var calls = 0
        val provider = MemoizedProvider.of(Provider { calls++; Any() })
        assertSame(provider.get(), provider.get())
        // Two get calls ran the delegate once, because the first result is kept.
        assertEquals(1, calls)
        assertSame(provider, MemoizedProvider.of(provider))
    }

    @Test
    fun reentrantDelegateWithAnotherResultFails() {
        lateinit var provider: Provider<Any>
        var depth = 0
        // The first delegate call calls get again; this nested call returns one object, then the
        // outer call returns another, and that mismatch must throw.
        provider = MemoizedProvider.of(Provider { if (depth++ == 0) provider.get(); Any() })
        assertThrows(IllegalStateException::class.java) { provider.get() }
    }
}
