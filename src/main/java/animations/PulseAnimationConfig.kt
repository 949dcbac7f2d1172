package animations

import android.view.View

/**
 * One pulse grows [view] by [maxScaleWithoutSize] of its size and fades it by [alphaMax] over
 * [duration] ms; the next pulse starts [timeoutInMS] ms after.
 */
data class PulseAnimationConfig(
    val view: View,
    val duration: Long,
    val timeoutInMS: Long,
    val maxScaleWithoutSize: Float,
    val alphaMax: Float
)
