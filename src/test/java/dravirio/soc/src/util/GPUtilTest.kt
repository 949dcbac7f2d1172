/*
 * Checks two GPUtil helpers: removing the CLCSPAN markers from text while recording where the
 * marked words now sit, and the percentage saved per month against the monthly plan.
 */
package dravirio.soc.src.util

import com.android.billingclient.api.ProductDetails
import lanrozo.app.util.SpannableStringType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GPUtilTest {

    @Test
    fun extractSpanRemovesOneMarkerPairAndKeepsItsPosition() {
        val text = "See CLCSPAN1_termsCLCSPAN1_ and CLCSPAN3_restoreCLCSPAN3_"
        // Only the first marker pair is removed; the id comes from the digit in the marker.
        val (rest, span) = GPUtil.extractSpan(text, SpannableStringType.CLICKABLE)!!
        assertEquals("See terms and CLCSPAN3_restoreCLCSPAN3_", rest)
        assertEquals(1, span.spanId)
        // The indices refer to the text with the marker removed: "See " is 4 characters long, so
        // the span covers positions 4 to 9, "terms".
        assertEquals("terms", rest.substring(span.startIndex, span.endIndex))
        val (last, span3) = GPUtil.extractSpan(rest, SpannableStringType.CLICKABLE)!!
        assertEquals("restore", last.substring(span3.startIndex, span3.endIndex))
        assertNull(GPUtil.extractSpan(last, SpannableStringType.CLICKABLE))
        // An opening marker with no closing one is not a span.
        assertNull(GPUtil.extractSpan("CLCSPAN2_open only", SpannableStringType.CLICKABLE))
    }

    /**
     * Builds a single-phase offer with the given billing period and price in micros.
     */
    private fun offer(period: String, micros: Long) = ProductDetails(
        """{"productId":"p","type":"subs","subscriptionOfferDetails":[{"basePlanId":"b","offerIdToken":"t","offerTags":[],
        "pricingPhases":[{"formattedPrice":"x","priceAmountMicros":$micros,"priceCurrencyCode":"USD","billingPeriod":"$period"}]}]}"""
    ).subscriptionOfferDetails!![0]

    @Test
    fun savingsAreMeasuredPerMonthAgainstTheMonthlyPlan() {
        val yearly = offer("P1Y", 36_000_000)
        val monthly = offer("P1M", 6_000_000)
        // 36.00 a year is 3.00 a month, half of 6.00, so the saving is 50.
        assertEquals(50, GPUtil.savingsPercent(yearly, monthly))
        assertEquals(0, GPUtil.savingsPercent(monthly, monthly))
        assertEquals(0, GPUtil.savingsPercent(yearly, null))
        // A plan costing more per month than the monthly plan gives 0, never a negative number.
        assertEquals(0, GPUtil.savingsPercent(offer("P1M", 9_000_000), monthly))
    }
}
