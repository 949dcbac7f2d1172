// Part of the Google Play Billing stand-in: the products it lists, with placeholder prices, periods and offers.
package com.android.billingclient.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale

/**
 * The products the app names (built-in and default remote SKU lists). Yearly plans carry a
 * 3-day free trial offer ("freetrial"); the win-back and yearly-introductory plans carry a
 * discounted first year ("introductory").
 */
internal object ProductCatalogue {

    private const val CURRENCY = "USD"

    private val products: Map<String, String> = buildMap {
        fun sub(id: String, basePlan: String, period: String, micros: Long, vararg offers: JsonObject) {
            val base = offer(basePlan, "$id-$basePlan", emptyList(), phase(period, micros))
            put(id, product(id, "subs").apply {
                add("subscriptionOfferDetails", JsonArray().apply { offers.forEach { add(it) }; add(base) })
            }.toString())
        }
        fun trial(id: String, basePlan: String, period: String, micros: Long) =
            offer(basePlan, "$id-$basePlan-freetrial", listOf("freetrial"), phase("P3D", 0), phase(period, micros))
        fun intro(id: String, basePlan: String, period: String, micros: Long) =
            offer(basePlan, "$id-$basePlan-introductory", listOf("introductory"), phase(period, micros / 2), phase(period, micros))

        for (id in listOf("hm_pro_week", "hm_pro_week_v2", "hm_pro_week_v3")) sub(id, "p1w", "P1W", 2_990_000)
        for (id in listOf("hm_pro_month", "hm_pro_month_v2", "hm_pro_month_v3", "hm_pro_month_v4", "hm_pro_month_v5")) {
            sub(id, "p1m", "P1M", 5_990_000)
        }
        for (id in listOf("hm_pro_6_month", "hm_pro_6_month_v2", "hm_pro_6_month_v3")) sub(id, "p6m", "P6M", 24_990_000)
        for (id in listOf("hm_pro_12_month", "hm_pro_12_month_v2", "hm_pro_12_month_v3", "hm_pro_12_month_v4",
                "hm_pro_12_month_v5", "hm_pro_12_month_v6")) {
            sub(id, "p1y", "P1Y", 39_990_000, trial(id, "p1y", "P1Y", 39_990_000))
        }
        for (id in listOf("hm_pro_12_month_v8", "hm_pro_12_month_v9")) {
            sub(id, "p1y", "P1Y", 39_990_000, intro(id, "p1y", "P1Y", 39_990_000))
        }
        put("hm_pro_lifetime_v1", product("hm_pro_lifetime_v1", "inapp").apply {
            add("oneTimePurchaseOfferDetails", price(79_990_000))
        }.toString())
    }

    fun find(productId: String, productType: String): ProductDetails? =
        products[productId]?.let { ProductDetails(it) }?.takeIf { it.productType == productType }

    private fun product(id: String, type: String) = JsonObject().apply {
        addProperty("productId", id)
        addProperty("type", type)
        addProperty("name", "Pro")
    }

    private fun price(micros: Long) = JsonObject().apply {
        // The price is always in US dollars and US number format, whereas Play shows each buyer's
        // own currency and local format.
        addProperty("formattedPrice", String.format(Locale.US, "$%.2f", micros / 1_000_000.0))
        addProperty("priceAmountMicros", micros)
        addProperty("priceCurrencyCode", CURRENCY)
    }

    private fun phase(period: String, micros: Long) = price(micros).apply {
        addProperty("billingPeriod", period)
    }

    private fun offer(basePlan: String, token: String, tags: List<String>, vararg phases: JsonObject) = JsonObject().apply {
        addProperty("basePlanId", basePlan)
        addProperty("offerIdToken", token)
        add("offerTags", JsonArray().apply { tags.forEach { add(it) } })
        add("pricingPhases", JsonArray().apply { phases.forEach { add(it) } })
    }
}
