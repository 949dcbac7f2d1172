/*
 * Plan lengths derived from base-plan ids; MONTH is also the default.
 */
package dravirio.soc.src

enum class SubscriptionPeriod {
    YEAR,
    SIX_MONTH,
    MONTH,
    WEEK
}
