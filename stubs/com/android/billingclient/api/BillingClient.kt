// Stand-in for Google Play Billing's BillingClient (the Play Store's service can't run here): lists products from a small catalogue, reports no purchase, and every purchase flow ends unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * Answers on the main looper, as the Play service does through its connection. A purchase exists
 * only after a test calls [recordTestPurchase].
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ITEM_ALREADY_OWNED = 7
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases(params: PendingPurchasesParams) = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Builds even with no listener and without enablePendingPurchases, whose argument is
         * ignored here; the real builder throws IllegalArgumentException when either is missing.
         */
        fun build() = BillingClient(listener).also { clients.add(it) }
    }

    var isReady = false
        private set

    private val main = Handler(Looper.getMainLooper())

    /**
     * Setup always ends OK and onBillingServiceDisconnected is never called, while the Play
     * service can fail setup or drop the connection later.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        main.post {
            isReady = true
            stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        main.post {
            if (!isReady) {
                listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
                return@post
            }
            val found = params.productList.mapNotNull { ProductCatalogue.find(it.productId, it.productType) }
            listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found)
        }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        main.post {
            val code = if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED
            // Purchases are kept only in this process's memory and are shared by every client;
            // Play keeps them across app restarts.
            val owned = if (isReady) purchases.filter { it.productType == params.productType } else emptyList()
            listener.onQueryPurchasesResponse(BillingResult(code), owned)
        }
    }

    /**
     * Opens no payment sheet: the flow is reported as started, then as cancelled by the user, so
     * nothing is bought.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        main.post {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "no payment service"), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post {
            val owned = purchases.any { it.purchaseToken == params.purchaseToken }
            val code = if (owned) BillingResponseCode.OK else BillingResponseCode.DEVELOPER_ERROR
            listener.onAcknowledgePurchaseResponse(BillingResult(code))
        }
    }

    companion object {
        private val clients = mutableListOf<BillingClient>()
        private val purchases = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /**
         * For tests only: records a purchase of a catalogue product, as a completed Play purchase
         * would, and tells every client's listener about it.
         */
        @JvmStatic
        fun recordTestPurchase(productId: String): Purchase {
            val type = if (ProductCatalogue.find(productId, "inapp") != null) "inapp" else "subs"
            val purchase = Purchase(productId, type, "test-token-${purchases.size + 1}-$productId", System.currentTimeMillis(),
                "GPA.test-" + UUID.randomUUID())
            purchases.add(purchase)
            clients.forEach { it.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
            return purchase
        }

        /** For tests only: forgets every recorded purchase. */
        @JvmStatic
        fun clearTestPurchases() = purchases.clear()
    }
}
