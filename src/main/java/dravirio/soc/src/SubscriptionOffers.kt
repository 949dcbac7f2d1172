/*
 * Reads Play Billing subscription offers: chooses the offer token to buy, extracts the free-trial
 * length and the first paid pricing phase, and maps base-plan ids to a SubscriptionPeriod by
 * substring match.
 */
package dravirio.soc.src

import androidx.constraintlayout.core.parser.dNF.HNZw

import com.android.billingclient.api.ProductDetails

/**
 * Returns the first phase with a nonzero price; the !! throws if every phase is free.
 */
internal fun ProductDetails.SubscriptionOfferDetails.getPaidPricingPhase(): ProductDetails.PricingPhase {
    return pricingPhases.pricingPhaseList.find { it.priceAmountMicros != 0L }!!
}

/**
 * Null or empty offers give an empty token, and a single offer is used as is. Otherwise the first
 * offer with a tag containing freetrial or introductory wins, falling back to the first offer.
 */
fun ProductDetails.selectOfferToken(): String {
    val offers = subscriptionOfferDetails
    if (offers.isNullOrEmpty()) return ""
    if (offers.size == 1) return offers[0].offerToken
    for (offer in offers) {
        for (offerTag in offer.offerTags) {
            if (offerTag.contains("freetrial") || offerTag.contains("introductory")) {
                return offer.offerToken
            }
        }
    }
    return offers[0].offerToken // No initial offers available.
}

internal fun ProductDetails.SubscriptionOfferDetails.getFreeTrialPeriod(): IsoPeriod? {
    // Here contains tests list membership, so only an exact freetrial tag counts, unlike the
    // substring test in selectOfferToken. The free phase's billingPeriod, such as P7D, becomes the
    // trial length.
    return if (offerTags.contains("freetrial")) {
        pricingPhases.pricingPhaseList.find { it.priceAmountMicros == 0L }?.let { IsoPeriod(it.billingPeriod) }
    } else null
}

internal fun ProductDetails.SubscriptionOfferDetails.getSubscriptionPeriod(): SubscriptionPeriod {
    val basePlanId = basePlanId
    // Order matters: -12-month and -6-month are tested before -month, which both also contain.
    // Unmatched ids default to MONTH.
    return when {
        basePlanId.contains("-12-month") || basePlanId.contains("p1y") -> SubscriptionPeriod.YEAR
        basePlanId.contains("-6-month") || basePlanId.contains("p6m") -> SubscriptionPeriod.SIX_MONTH
        basePlanId.contains("-month") || basePlanId.contains("p1m") -> SubscriptionPeriod.MONTH
        basePlanId.contains("-week") || basePlanId.contains(HNZw.aYSXFbMqu) -> SubscriptionPeriod.WEEK
        else -> SubscriptionPeriod.MONTH
    }
}
