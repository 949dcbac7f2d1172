/*
 * Checks IsoPeriod parsing into a count and a PeriodUnit for single-unit ISO 8601 periods, and its
 * fallback for periods with more than one unit.
 */
package dravirio.soc.src

import org.junit.Assert.assertEquals
import org.junit.Test

class IsoPeriodTest {
    @Test
    fun parsesSingleUnitDurations() {
        val week = IsoPeriod("P1W")
        assertEquals(1, week.count)
        assertEquals(PeriodUnit.WEEK, week.unit)
        assertEquals(PeriodUnit.YEAR, IsoPeriod("P1Y").unit)
    }

    @Test
    fun compositeDurationGivesZeroDays() {
        // A year plus two months is not reduced to one unit; it falls back to 0 days.
        val period = IsoPeriod("P1Y2M")
        assertEquals(0, period.count)
        assertEquals(PeriodUnit.DAY, period.unit)
    }
}
