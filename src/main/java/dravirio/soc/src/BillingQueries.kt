/*
 * BillingClient helpers. One acknowledges a batch of purchases; the other resolves a product id to
 * ProductDetails. Lookup first tries the plans cached in SubscriptionManager, then falls back to
 * an asynchronous Play query whose product type depends on ownsProduct.
 */
package dravirio.soc.src

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Each purchase is acknowledged by its token with an empty listener, so results are not checked. A
 * null list does nothing.
 */
fun BillingClient.consumePurchases(purchases: List<Purchase>?) {
    if (purchases == null) return
    for (purchase in purchases) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        acknowledgePurchase(acknowledgePurchaseParams) { }
    }
}

fun BillingClient.queryProductDetails(productId: String, handler: (ProductDetails) -> Unit, useCache: Boolean = true) {
    // When ownsProduct returns false the id is treated as a subscription ("subs"); otherwise it is
    // treated as a one-time product ("inapp").
    val isSubscription = !SubscriptionManager.requireInstance().ownsProduct(productId)
    if (useCache) {
        val liveProducts = if (isSubscription) SubscriptionManager.requireInstance().purchasePlans else SubscriptionManager.requireInstance().purchaseProductPlans
        if (liveProducts != null) {
            // A missing map or id falls through to the network query below.
            val productDetails = liveProducts.value?.get(productId)
            if (productDetails != null) {
                handler.invoke(productDetails); return
            }
        }
    }
    val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(if (isSubscription) "subs" else "inapp").build()
    val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
    // The handler receives the first returned entry whose id matches. On an error or no match it
    // is never called, so callers get no failure signal.
    queryProductDetailsAsync(params) { billingResult, productDetailsList ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
            for (productDetails in productDetailsList) {
                if (productDetails.productId == productId) { handler.invoke(productDetails); break }
            }
        }
    }
}
