/*
 * Each private setting is read only through its getter function, while defaultSku is a public
 * property. The defaults are 2, three days, one hour and one day, the last three in milliseconds.
 */
package dravirio.soc.src

/** Limits and intervals (in milliseconds) of the billing library. */
class SubscriptionConfig(
    private val cancellationWinbackMaxTimes: Int = 2,
    private val recentPurchase: Long = 3 * 24 * 60 * 60 * 1000L,
    private val reverificationAsk: Long = 60 * 60 * 1000L,
    private val reverification: Long = 24 * 60 * 60 * 1000L,
    val defaultSku: String = ""
) {
    fun offerCancellationWinbackMaxTimes() = cancellationWinbackMaxTimes
    fun recentPurchaseInterval() = recentPurchase
    fun offerReverificationAskInterval() = reverificationAsk
    fun offerReverificationInterval() = reverification
}
