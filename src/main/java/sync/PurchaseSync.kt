/*
 * Sends purchase tokens to the "purchases-verify" callable and stores each returned status in
 * GplibPreferences. init must run first, because without FirebaseFunctions every call returns
 * silently. A token is sent only when isVerificationDue allows it.
 */
package sync

import app.billing.GplibPreferences
import com.android.billingclient.api.Purchase
import com.google.firebase.functions.FirebaseFunctions
import dravirio.soc.src.models.TokenProductData

/**
 * Hands purchase tokens to the backend for verification and keeps its verdicts in
 * [GplibPreferences]: status 1 is a valid purchase, any other status a rejected one.
 */
object PurchaseSync {

    private const val VERIFY = "purchases-verify"
    private const val LOG = "purchases-log"

    private var functions: FirebaseFunctions? = null

    fun init(functions: FirebaseFunctions) {
        this.functions = functions
    }

    fun isInitialized() = functions != null

    /** Asks for a verdict on each token whose verification is due; no answer keeps it pending. */
    fun handlePurchases(purchases: List<Purchase>) {
        // A purchase with no products sends an empty product id.
        purchases.forEach { verify(it.purchaseToken, it.products.firstOrNull().orEmpty()) }
    }

    fun storeTokenData(list: List<TokenProductData>) {
        list.forEach { verify(it.purchaseToken, it.product) }
    }

    fun logRemoteMessage(remoteMessage: String) {
        // Fire-and-forget: the callable's result is never read.
        functions?.getHttpsCallable(LOG)?.call(mapOf("message" to remoteMessage))
    }

    private fun verify(token: String, product: String) {
        // Returns before touching preferences when init has not run.
        val callable = functions?.getHttpsCallable(VERIFY) ?: return
        val prefs = GplibPreferences.requireInstance()
        val now = System.currentTimeMillis()
        if (!prefs.isVerificationDue(token, now)) return
        // Stamped before the request goes out, so the stamp is there even if no answer comes.
        prefs.setTokenVerificationAskStamp(token, now)
        callable.call(mapOf("purchaseToken" to token, "productId" to product)).addOnSuccessListener { result ->
            val status = ((result.data as? Map<*, *>)?.get("status") as? Number)?.toInt() ?: return@addOnSuccessListener
            prefs.setTokenVerification(token, status, System.currentTimeMillis())
        }
    }
}
