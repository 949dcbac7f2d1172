/*
 * Moves translationX through 0, 8, -8, 6, -6 and back to 0 pixels over 500 ms, after a 2000 ms
 * delay; repeatCount 2 plays it twice more.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * Draws the eye to a view: it shakes sideways three times.
 */
class Vibration(private val view: View) {

    fun startAnimation() {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 8f, -8f, 6f, -6f, 0f).apply {
            duration = 500
            startDelay = 2000
            repeatCount = 2
            start()
        }
    }
}
