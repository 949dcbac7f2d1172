// Stand-in for Google Play Billing's Purchase: one bought product and its token.
package com.android.billingclient.api

class Purchase internal constructor(
    productId: String,
    internal val productType: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val orderId: String?
) {
    val products: List<String> = listOf(productId)
    /**
     * Every subscription reads as renewing; Play reports false once it has been cancelled.
     */
    val isAutoRenewing: Boolean = productType == "subs"
    /** PurchaseState.PURCHASED: a recorded purchase is paid. */
    val purchaseState: Int = 1
}
