/*
 * Units IsoPeriod can parse; DAY doubles as its fallback.
 */
package dravirio.soc.src

enum class PeriodUnit {
    YEAR,
    MONTH,
    WEEK,
    DAY
}
