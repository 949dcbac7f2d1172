// Stand-in for Google Play Billing's ProductDetails: a product read from its JSON text, as Play hands it over.
package com.android.billingclient.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class ProductDetails(private val jsonString: String) {

    private val json: JsonObject = JsonParser.parseString(jsonString).asJsonObject

    val productId: String = json.get("productId").asString
    val productType: String = json.get("type").asString
    val name: String = json.get("name")?.asString.orEmpty()

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        json.getAsJsonObject("oneTimePurchaseOfferDetails")?.let { OneTimePurchaseOfferDetails(it) }

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        json.getAsJsonArray("subscriptionOfferDetails")?.map { SubscriptionOfferDetails(it.asJsonObject) }

    class OneTimePurchaseOfferDetails internal constructor(json: JsonObject) {
        val formattedPrice: String = json.get("formattedPrice").asString
        val priceAmountMicros: Long = json.get("priceAmountMicros").asLong
        val priceCurrencyCode: String = json.get("priceCurrencyCode").asString
    }

    class SubscriptionOfferDetails internal constructor(json: JsonObject) {
        val basePlanId: String = json.get("basePlanId").asString
        /**
         * A missing "offerTags" array throws here, whereas Play Billing treats it as no tags.
         */
        val offerTags: List<String> = json.getAsJsonArray("offerTags").map { it.asString }
        val offerToken: String = json.get("offerIdToken").asString
        val pricingPhases = PricingPhases(json.getAsJsonArray("pricingPhases").map { PricingPhase(it.asJsonObject) })
    }

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    /**
     * Any missing key throws here, whereas Play Billing's PricingPhase gives an empty string or
     * zero.
     */
    class PricingPhase internal constructor(json: JsonObject) {
        val formattedPrice: String = json.get("formattedPrice").asString
        val priceAmountMicros: Long = json.get("priceAmountMicros").asLong
        val priceCurrencyCode: String = json.get("priceCurrencyCode").asString
        /** ISO 8601 duration of one billing cycle, e.g. "P1M". */
        val billingPeriod: String = json.get("billingPeriod").asString
    }

    override fun toString() = "ProductDetails{jsonString='$jsonString'}"
}
