/*
 * Robolectric tests of GeneralUtil's remaining free AI allowance, driven by setting the stored
 * usage count and first-open time through DimensionUtils. The first test expects the full 3 when
 * nothing is set.
 */
package lanrozo.app.util

import lanrozo.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The free AI allowance: freeAIToolUsageCount (3 by default) uses or days from the first open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FreeUsageTest {

    @Test
    fun aNewDeviceHasTheWholeAllowance() {
        assertEquals(3, GeneralUtil.getRemainingDays())
        assertTrue(GeneralUtil.hasRemainingDays())
    }

    @Test
    fun eachUseSpendsOneAndTheServersRefusalSpendsTheRest() {
        DimensionUtils.setGptUsage(1)
        assertEquals(2, GeneralUtil.getRemainingDays())
        // The current remaining 2 plus 1 sets usage to 3, the whole allowance, so none remains.
        DimensionUtils.setGptUsage(GeneralUtil.getRemainingDays() + 1)
        assertFalse(GeneralUtil.hasRemainingDays())
    }

    @Test
    fun daysSinceTheServersFirstOpenTimeCount() {
        // Two days since first open leaves 3 − 2 = 1; three days leave none.
        DimensionUtils.setDeviceFirstOpenTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        assertEquals(1, GeneralUtil.getRemainingDays())
        DimensionUtils.setDeviceFirstOpenTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        assertFalse(GeneralUtil.hasRemainingDays())
    }
}
