/*
 * Builds ProductDetails from JSON and checks the offer extensions: the period derived from
 * basePlanId, the offer token selected and the free-trial and paid phases. Prices are in micros,
 * so 39_990_000 means 39.99.
 */
package dravirio.soc.src

import com.android.billingclient.api.ProductDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionOffersTest {

    private fun offer(basePlan: String, token: String, tags: String, vararg phases: String) =
        """{"basePlanId":"$basePlan","offerIdToken":"$token","offerTags":[$tags],"pricingPhases":[${phases.joinToString(",")}]}"""

    private fun phase(period: String, micros: Long) =
        """{"formattedPrice":"x","priceAmountMicros":$micros,"priceCurrencyCode":"USD","billingPeriod":"$period"}"""

    private fun product(vararg offers: String) =
        ProductDetails("""{"productId":"p","type":"subs","subscriptionOfferDetails":[${offers.joinToString(",")}]}""")

    private val base = offer("p1y", "base", "", phase("P1Y", 39_990_000))
    /**
     * A zero-price 3-day phase comes before the yearly paid phase.
     */
    private val trial = offer("p1y", "trial", "\"freetrial\"", phase("P3D", 0), phase("P1Y", 39_990_000))
    /**
     * A cheaper first year comes before the full yearly price.
     */
    private val intro = offer("p1y", "intro", "\"introductory\"", phase("P1Y", 19_990_000), phase("P1Y", 39_990_000))

    @Test
    fun periodComesFromTheBasePlanIdLongestPatternFirst() {
        fun period(basePlan: String) = product(offer(basePlan, "t", "", phase("P1M", 1))).subscriptionOfferDetails!![0].getSubscriptionPeriod()
        // 12-month is matched before month, so the name still gives YEAR; an unknown base plan
        // falls back to MONTH.
        assertEquals(SubscriptionPeriod.YEAR, period("pro-12-month"))
        assertEquals(SubscriptionPeriod.SIX_MONTH, period("p6m"))
        assertEquals(SubscriptionPeriod.MONTH, period("pro-month"))
        assertEquals(SubscriptionPeriod.WEEK, period("p1w"))
        assertEquals(SubscriptionPeriod.MONTH, period("other"))
    }

    @Test
    fun trialOrIntroOfferIsChosenOverTheBaseOffer() {
        assertEquals("trial", product(base, trial).selectOfferToken())
        assertEquals("intro", product(base, intro).selectOfferToken())
        // An offer tagged with anything other than freetrial or introductory does not beat the
        // base offer.
        assertEquals("base", product(base, offer("p1y", "plain", "\"x\"", phase("P1Y", 1))).selectOfferToken())
        // A one-time product has no subscription offers, which yields an empty token.
        assertEquals("", ProductDetails("""{"productId":"l","type":"inapp"}""").selectOfferToken())
    }

    @Test
    fun onlyFreetrialOffersReportTheirFreePeriodAndPaidPhaseSkipsIt() {
        val details = product(trial, intro).subscriptionOfferDetails!!
        val free = details[0].getFreeTrialPeriod()!!
        assertEquals(3, free.count)
        assertEquals(PeriodUnit.DAY, free.unit)
        // The intro offer's first phase is paid, so it reports no free period.
        assertNull(details[1].getFreeTrialPeriod())
        // The paid phase skips the free 3-day phase and returns the yearly price.
        assertEquals(39_990_000, details[0].getPaidPricingPhase().priceAmountMicros)
    }
}
