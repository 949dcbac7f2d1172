/*
 * Shared helpers for the billing screens: one Gson instance, normalizing of purchase tokens,
 * screen measurements from the system Resources, and price formatting from Play ProductDetails.
 * Prices per week or month go through perUnitMicros, which turns the phase's ISO billing period
 * into weeks and then into the wanted unit; formatPhase and savingsPercent both build on it.
 * extractSpan strips inline span markers from text and reports where the span sits.
 */
package dravirio.soc.src.util

import android.content.res.Resources
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import dravirio.soc.src.IsoPeriod
import dravirio.soc.src.PeriodUnit
import dravirio.soc.src.getPaidPricingPhase
import lanrozo.app.util.SpannableStringData
import lanrozo.app.util.SpannableStringType
import sync.PurchaseSync
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt

object GPUtil {

    /** Unit a subscription price is shown per; NONE for one-time prices. */
    enum class PricePeriodUnit { WEEK, MONTH, NONE }

    /**
     * One instance serves the whole process and is handed out by gson().
     */
    private val gson = Gson()

    fun gson(): Gson = gson

    /** The one form a purchase token is stored under: null becomes "" and outer blanks go. */
    fun fullProductCode(token: String?): String = token.orEmpty().trim()

    /**
     * True once purchases are handed to the server for verification: their tokens then count as
     * active until the server rejects them.
     */
    fun useRemoteToken(): Boolean = PurchaseSync.isInitialized()

    /**
     * Uses the system display density, so 16 at density 2.75 gives 44 pixels.
     */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    fun statusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, and the height is then 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Screen height left below the status bar. */
    fun availableHeight(): Int = Resources.getSystem().displayMetrics.heightPixels - statusBarHeight()

    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun formatOneTimePrice(details: ProductDetails.OneTimePurchaseOfferDetails): String = details.formattedPrice

    /**
     * The paid phase's price; with [perUnit] it is spread over [unit], e.g. $39.99 a year is
     * $3.33 a month.
     */
    fun formatPrice(
        offer: ProductDetails.SubscriptionOfferDetails,
        perUnit: Boolean,
        unit: PricePeriodUnit = PricePeriodUnit.MONTH
    ): String = formatPhase(offer.getPaidPricingPhase(), perUnit, unit)

    /** The price of the phase that keeps renewing (the offer's last one). */
    fun formatRecurringPrice(offer: ProductDetails.SubscriptionOfferDetails, perUnit: Boolean): String =
        formatPhase(offer.pricingPhases.pricingPhaseList.last(), perUnit, PricePeriodUnit.MONTH)

    /**
     * Percent saved per month by [offer] against [monthlyOffer]; 0 without a monthly offer or
     * when nothing is saved.
     */
    fun savingsPercent(
        offer: ProductDetails.SubscriptionOfferDetails,
        monthlyOffer: ProductDetails.SubscriptionOfferDetails?
    ): Int {
        if (monthlyOffer == null) return 0
        val monthly = perUnitMicros(monthlyOffer.getPaidPricingPhase(), PricePeriodUnit.MONTH)
        val own = perUnitMicros(offer.getPaidPricingPhase(), PricePeriodUnit.MONTH)
        if (monthly <= 0.0) return 0
        // Monthly $9.99 against yearly $39.99 gives 3.3325 a month, a saving of 66.6 percent
        // rounded to 67; a dearer offer would go negative and is clamped to 0.
        return ((1.0 - own / monthly) * 100).roundToInt().coerceAtLeast(0)
    }

    fun roundPercent(percent: Double): Int = percent.roundToInt()

    /**
     * Removes the first marker pair of [type] ("CLCSPAN1_text CLCSPAN1_" style: key, id, "_")
     * and returns the shorter text with the span the pair enclosed, or null when no pair is left.
     */
    fun extractSpan(text: String, type: SpannableStringType): Pair<String, SpannableStringData>? {
        // The opening marker is the type key, then digits, then an underscore; the digits become
        // the span id.
        val open = Regex("${type.key}(\\d+)_").find(text) ?: return null
        val marker = open.value
        val close = text.indexOf(marker, open.range.last + 1)
        if (close < 0) return null
        val start = open.range.first
        // With key K, the text abK7_xyK7_z gives start 2 and close 7, so end is 4 once the opening
        // marker is removed. The result is abxyz with a span from 2 to 4 over xy and id 7.
        val end = close - marker.length
        val stripped = text.substring(0, start) + text.substring(start + marker.length, close) +
            text.substring(close + marker.length)
        return stripped to SpannableStringData(start, end, open.groupValues[1].toInt(), type)
    }

    private fun formatPhase(phase: ProductDetails.PricingPhase, perUnit: Boolean, unit: PricePeriodUnit): String {
        // Without perUnit, or for NONE, Play's ready-formatted price is used as it is.
        if (!perUnit || unit == PricePeriodUnit.NONE) return phase.formattedPrice
        // Formats in the default locale but in the phase's own currency.
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(phase.priceCurrencyCode)
        return format.format(perUnitMicros(phase, unit) / 1_000_000.0)
    }

    private fun perUnitMicros(phase: ProductDetails.PricingPhase, unit: PricePeriodUnit): Double {
        val period = IsoPeriod(phase.billingPeriod)
        // Gives the period's length in weeks: a year is 52, a month 52/12 and a day 1/7.
        val weeks = period.count * when (period.unit) {
            PeriodUnit.YEAR -> 52.0
            PeriodUnit.MONTH -> 52.0 / 12
            PeriodUnit.WEEK -> 1.0
            PeriodUnit.DAY -> 1.0 / 7
        }
        // Weeks become months by multiplying by 12 over 52, so a yearly period is 12 months and
        // P1M is exactly 1.
        val units = if (unit == PricePeriodUnit.WEEK) weeks else weeks * 12 / 52
        // A zero-length period leaves the price whole instead of dividing by zero.
        return if (units > 0) phase.priceAmountMicros / units else phase.priceAmountMicros.toDouble()
    }
}
