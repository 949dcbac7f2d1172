/*
 * Checks that ViewTransformAnimation.getOrCreate keeps one animation per view. A translationY set
 * on it then appears in the Transformation matrix that the animation fills in for the current
 * animation time.
 */
package app.view.animation

import android.graphics.Matrix
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewTransformAnimationTest {

    @Test
    fun translationYMovesTheViewThroughOneReusedAnimation() {
        val view = View(RuntimeEnvironment.getApplication())
        val animation = ViewTransformAnimation.getOrCreate(view)
        // A second call for the same view returns the same instance, not a new one.
        assertSame(animation, ViewTransformAnimation.getOrCreate(view))
        animation.setTranslationY(12f)
        val transformation = Transformation()
        // The matrix is filled only through getTransformation, so the test asks at the current
        // animation clock time.
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)
        val values = FloatArray(9).also { transformation.matrix.getValues(it) }
        // The Y translation slot must equal 12 exactly, with a delta of 0.
        assertEquals(12f, values[Matrix.MTRANS_Y], 0f)
    }
}
