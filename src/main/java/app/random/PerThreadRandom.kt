/*
 * Gives each thread its own java.util.Random. It is created on that thread's first call, so
 * threads never share generator state.
 */
package app.random

internal class PerThreadRandom : DelegatingRandom() {
    override val random: java.util.Random get() = storage.get()

    private val storage = RandomStorage()

    private class RandomStorage : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}
