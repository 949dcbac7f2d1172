/*
 * Parses a single-unit ISO 8601 period such as P1W into count 1 and unit WEEK. Input that does not
 * match, like P1Y2M, gives 0 and DAY.
 */
package dravirio.soc.src

class IsoPeriod(
    iso8601Duration: String
) {
    val count: Int
    val unit: PeriodUnit

    init {
        val matchResult = "P([0-9]*)([YMWD])".toRegex().matchEntire(iso8601Duration)
        // An input like PW matches with an empty count, and toInt then throws.
        this.count = matchResult?.groupValues?.get(1)?.toInt() ?: 0
        this.unit = when(matchResult?.groupValues?.get(2)) {
            "Y" -> PeriodUnit.YEAR
            "M" -> PeriodUnit.MONTH
            "W" -> PeriodUnit.WEEK
            else -> PeriodUnit.DAY
        }
    }
}
