/*
 * A single ObjectAnimator built with the view is reused by every start. stop cancels it and puts
 * translationX back to 0, since cancelling can leave the view offset.
 */
package animations

import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes the view sideways once per [start].
 */
class ShakeAnimation(private val view: View) {

    private val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 16f, -16f, 10f, -10f, 4f, 0f)
        .setDuration(600)

    fun start() {
        animator.start()
    }

    fun stop() {
        animator.cancel()
        view.translationX = 0f
    }
}
