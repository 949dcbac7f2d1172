/*
 * Robolectric test that FixedDurationScroller ignores the duration passed to startScroll. It uses
 * 600 by default even when 50 is asked, and 250 after setDuration(250).
 */
package lanrozo.app.util

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FixedDurationScrollerTest {

    @Test
    fun everyScrollLastsTheSetDuration() {
        val scroller = FixedDurationScroller(RuntimeEnvironment.getApplication())
        scroller.startScroll(0, 0, 100, 0, 50)
        assertEquals(600, scroller.duration)
        scroller.setDuration(250)
        scroller.startScroll(0, 0, 100, 0)
        assertEquals(250, scroller.duration)
    }
}
