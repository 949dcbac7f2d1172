/*
 * Test helper that taps a view by dispatching a press and a release at one point, then running the
 * main looper so a click handler posted on the release runs before the caller goes on.
 */
package lanrozo.app

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/** Taps the view as a finger does: ACTION_DOWN then ACTION_UP dispatched to it at ([x], [y]) of its own area, its middle by default. */
fun View.tap(x: Float = width / 2f, y: Float = height / 2f) {
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Both events share one timestamp, so the touch has no duration.
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        dispatchTouchEvent(event)
        // Each event is recycled after dispatch, because MotionEvent.obtain takes it from a shared
        // pool.
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
