/*
 * Repeats a cycle of growing and fading, then shrinking back, by chaining end actions on the
 * view's animator, and waits timeoutInMS between cycles. The running flag ties start, stop and the
 * next scheduled pulse together.
 */
package animations

/**
 * Pulses the configured view until [stop] is called.
 */
class PulseAnimation(private val config: PulseAnimationConfig) {

    private var running = false

    fun start() {
        if (running) return
        running = true
        pulse()
    }

    fun stop() {
        running = false
        config.view.animate().cancel()
        config.view.scaleX = 1f
        config.view.scaleY = 1f
        config.view.alpha = 1f
    }

    private fun pulse() {
        // A pulse that was posted before stop still runs, so this check is what ends the chain.
        if (!running) return
        val half = config.duration / 2
        val scale = 1f + config.maxScaleWithoutSize
        config.view.animate().scaleX(scale).scaleY(scale).alpha(1f - config.alphaMax).setDuration(half)
            .withEndAction {
                config.view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(half)
                    .withEndAction { config.view.postDelayed({ pulse() }, config.timeoutInMS) }
            }
    }
}
