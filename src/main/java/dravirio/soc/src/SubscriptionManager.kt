/*
 * Runs Google Play Billing for the app as a single shared object: it connects the billing client,
 * loads subscription and in-app product details, and tracks the user's purchases. Purchase lists
 * from queries and from purchase updates go through dispatchPurchases, which merges them into the
 * purchases LiveData on the main looper. resetEntitlements mirrors the same purchases into
 * GplibPreferences. The premium and entitlement checks combine those stored purchases with tokens
 * kept in preferences. getOrCreate must be called first, because it stores the instance and
 * initialises GplibPreferences, which the other methods reach through requireInstance.
 */
package dravirio.soc.src

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dravirio.soc.src.buypage.BuyPageDialog
import dravirio.soc.src.buypage.BuyPageDialog2
import dravirio.soc.src.buypage.GPProDialogInfoContainer
import dravirio.soc.src.models.TokenProductData
import dravirio.soc.src.util.GPUtil
import app.billing.GplibPreferences
import lanrozo.app.activities.BaseActivity
import sync.PurchaseSync

/**
 * The context is passed as a provider function, so each use calls it again instead of holding one
 * Context. appId is only written into log lines and error reports.
 */
class SubscriptionManager private constructor(
    val appContext: () -> Context,
    private var subsSkus: List<String>,
    private var productSkus: List<String>,
    private val functions: FirebaseFunctions,
    val appId: String,
    val socCallback: SocRateCallbacks,
    val initialDelay: Long,
    val maxDelay: Long,
    val cacheExpTime: Long,
    val maxRetries: Int
) : BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * The class is both the connection listener and the purchase listener of this client, so
     * onBillingSetupFinished, onBillingServiceDisconnected and onPurchasesUpdated all arrive here.
     */
    private val billingClient = BillingClient.newBuilder(appContext())
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build()

    /**
     * Subscription ProductDetails keyed by product id. The map is filled first from the
     * preferences cache, and queryProductDetails then adds fresh results into it.
     */
    val purchasePlans = MutableLiveData<MutableMap<String, ProductDetails>>()
    val purchaseProductPlans = MutableLiveData<MutableMap<String, ProductDetails>>()
    private val purchases = MutableLiveData<List<Purchase>>()
    private val isBillingClientConnected = MutableLiveData<Boolean>()
    val purchasesReady = MutableLiveData<Boolean>()
    /**
     * With retryConnectionCount starting at 1, retryConnection allows reconnects while the count
     * is 1, 2 and 3, which gives three retries in all.
     */
    private val retryCount = 3
    private var retryConnectionCount = 1

    /**
     * The connection starts inside the constructor, so setup callbacks can fire after getOrCreate
     * returns, when loadCachedState has already run.
     */
    init {
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    /**
     * After loadCachedState the value is an empty list, not null, so the query here only fires if
     * the value was never set. The query is asynchronous, so this call still returns the current,
     * possibly empty, list.
     */
    private fun getCachedPurchases(): List<Purchase> {
        if (purchases.value == null) {
            queryExistingPurchases()
        }
        return purchases.value ?: emptyList()
    }

    /**
     * Everything is posted to the main looper, so results from billing threads are merged one at a
     * time. Example: stored [A, B] and new [B2, C], where B2 has B's token. Only C is logged as a
     * purchase, and the merged list becomes [B2, C, A].
     */
    private fun dispatchPurchases(newPurchases: List<Purchase>?) {
        Log.d(TAG, "Handling ${newPurchases?.size} purchase(s)")
        Handler(appContext().mainLooper).post {
            if (newPurchases != null) {
                PurchaseSync.handlePurchases(newPurchases)
            }
            val existingPurchases = purchases.value ?: emptyList()
            val purchaseList = newPurchases ?: emptyList()
            purchaseList.filter { p -> existingPurchases.none { it.purchaseToken == p.purchaseToken } }.forEach {
                val productId = it.products.firstOrNull()
                // The product details are looked up first among subscriptions and then among
                // in-app products. If neither map has the id, null is passed.
                socCallback.logPurchase(it, purchasePlans.value?.get(productId) ?: purchaseProductPlans.value?.get(productId))
            }

            // New purchases first, then the older ones whose token is not among them
            val combinedPurchases = mutableListOf<Purchase>()
            combinedPurchases.addAll(purchaseList)
            combinedPurchases.addAll(existingPurchases.filter { purchase ->
                !purchaseList.map { it.purchaseToken }.contains(purchase.purchaseToken)
            })

            try {
                // This block runs on the main looper, so a direct set is expected to work.
                // postValue is the fallback if the direct set throws.
                purchases.value = combinedPurchases
            } catch (e: Exception) {
                purchases.postValue(combinedPurchases)
            }

            purchasesReady.postValue(true)
            socCallback.startTracking()

            // Only the purchases in this call are passed on, not the merged older ones.
            billingClient.consumePurchases(purchaseList)
        }
    }

    /**
     * GplibPreferences.getInstance must run before any requireInstance call, including the two
     * lines below. Setting purchasesReady to true right away lets observers work with cached data
     * before any billing query returns.
     */
    private fun loadCachedState() {
        GplibPreferences.getInstance(appContext())
        purchases.value = emptyList()
        purchasesReady.value = true
        purchasePlans.value = GplibPreferences.requireInstance().getCachedSkuDetails(subsSkus)
        purchaseProductPlans.value = GplibPreferences.requireInstance().getCachedSkuDetails(productSkus, true)
        PurchaseSync.init(functions)
    }

    /**
     * Keeps only purchases whose token verification has finished in preferences. A purchase
     * without products gets an empty product id.
     */
    private fun getCachedTokenData(): List<TokenProductData> {
        val allPurchases = getCachedPurchases()
        val verifiedPurchases = allPurchases.filter { purchase ->
            GplibPreferences.requireInstance().hasTokenVerificationFinished(purchase.purchaseToken)
        }
        return verifiedPurchases.map { purchase ->
            TokenProductData(
                purchase.purchaseToken,
                purchase.products.firstOrNull() ?: "",
                purchase.isAutoRenewing
            )
        }
    }

    /**
     * True when a stored subscription plan's id equals socCallback.version_name and at least one
     * of its offers carries the tag "freetrial".
     */
    val hasFreeTrialOffer: Boolean
        get() = purchasePlans.value?.filterValues {
            (it.productId == socCallback.version_name && it.subscriptionOfferDetails?.any { offer ->
                offer.offerTags.contains("freetrial")
            } ?: false)
        }?.isNotEmpty() == true
    private val _isPremium: Boolean
        get() = getActivePurchaseData().isNotEmpty()
    val isPremium: Boolean get() = _isPremium
    /**
     * priceAndCurrency is read as a pair of product id and offer tag. The result is true when a
     * plan with that id has no offer carrying that tag. For example, with ("p", "t") and plan p
     * having an offer tagged "t", the plan is filtered out and the result is false.
     */
    private val _isEligibleForFreeTrial: Boolean
        get() {
            val targetValue = socCallback.priceAndCurrency
            return purchasePlans.value?.filterValues {
                targetValue.first == it.productId
            }?.values?.filterNot {
                it.subscriptionOfferDetails?.any { offer -> offer.offerTags.contains(targetValue.second) } == true
            }?.isNotEmpty() == true
        }
    val isEligibleForFreeTrial: Boolean get() = _isEligibleForFreeTrial

    /**
     * Only checks the configured in-app product id list; it never looks at purchases.
     */
    fun ownsProduct(productId: String): Boolean {
        return productSkus.contains(productId)
    }

    /**
     * A blank id never counts as the subscription SKU, even when refreshToken is blank too.
     */
    fun isSubscriptionSku(productId: String): Boolean {
        return productId == socCallback.refreshToken && productId.isNotBlank()
    }

    /**
     * An offer on the user's own subscription (the win-back offer) runs without a countdown.
     */
    fun isTimerDisabled(productId: String): Boolean = isSubscriptionSku(productId)

    /**
     * The flow launches only when details come back for the id. A null result ends the call
     * silently.
     */
    fun purchase2(activity: Activity, productId: String) {
        billingClient.queryProductDetails(productId, { productInfo ->
            if (productInfo != null) {
                launchFlow(activity, productInfo)
            }
        })
    }

    /**
     * An offer token is attached only when it is non-blank; otherwise the product is bought
     * without naming an offer.
     */
    private fun launchFlow(host: Activity, productDetails: ProductDetails) {
        val offerToken = productDetails.selectOfferToken()

        // Build the product details params
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (!offerToken.isNullOrBlank()) {
            productDetailsParamsBuilder.setOfferToken(offerToken)
        }
        val productDetailsParams = listOf(productDetailsParamsBuilder.build())
        val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams)
        if (isSubscriptionSku(productDetails.productId)) {
            // Replace the first stored subscription that is no longer renewing
            val oldPurchase = getActivePurchaseData().firstOrNull { !it.isRenewing }?.purchaseToken
            if (oldPurchase != null) {
                billingFlowParams.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setSubscriptionReplacementMode(5).setOldPurchaseToken(oldPurchase).build()
                )
            }
        }

        val billingFlowParamsBuilt = billingFlowParams.build()

        Log.d(TAG, "Launching billing flow with planId: ${productDetails.productId}")
        // A client that is not ready is only logged. The launch still goes ahead, and its response
        // code is logged afterwards.
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient is not ready to start billing flow")
        }
        val responseCode = billingClient.launchBillingFlow(host, billingFlowParamsBuilt).responseCode
        Log.d(TAG, "Launch Billing Flow Response Code: $responseCode")

    }

    /**
     * Setting entitlementsReset stops getActivePurchaseData and getAllTokenData from adding the
     * recently purchased tokens kept in preferences. The listed products are cleared first, and
     * then every purchase with products writes a token record for each product plus the token's
     * purchase time.
     */
    private fun resetEntitlements(purchaseList: List<Purchase>, productList: List<String>) {
        Handler(appContext().mainLooper).post {
            entitlementsReset = true
            val prefs = GplibPreferences.requireInstance()
            prefs.resetProducts(productList)
            purchaseList.forEach { purchase ->
                purchase.products.takeIf { it.isNotEmpty() }?.let {
                    purchase.products.forEach {
                        GplibPreferences.requireInstance().addPurchasedToken(purchase.purchaseToken, it, purchase.isAutoRenewing)
                    }
                    GplibPreferences.requireInstance().setTokenPurchaseTime(purchase.purchaseToken, purchase.purchaseTime)
                }
            }
        }
    }

    /**
     * With OK, both helpers post to the same main looper, so the entitlement reset runs before the
     * purchases are merged. Cancel, already-owned, developer errors and other codes are only
     * logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, billingResults: List<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated, response code: ${billingResult.responseCode}")

        when {
            billingResult.responseCode == BillingResponseCode.OK -> {
                val purchaseList = billingResults ?: emptyList()
                val productList = billingResults?.flatMap { it.products } ?: emptyList()
                resetEntitlements(purchaseList, productList)
                dispatchPurchases(billingResults)
            }
            billingResult.responseCode == BillingResponseCode.USER_CANCELED -> Log.d(TAG, "User canceled the purchase")
            billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED -> Log.d(TAG, "The user already owns this item")
            billingResult.responseCode == BillingResponseCode.DEVELOPER_ERROR -> Log.d(TAG, "Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.")
            else -> Log.d(TAG, "See error code in BillingClient.BillingResponse: ${billingResult.responseCode}")
        }
    }

    private var entitlementsReset = false

    /**
     * When socCallback is ready and GPUtil.useRemoteToken is false, only the verified cached
     * purchases count. Otherwise, a purchase counts when preferences mark its token as a
     * previously purchased offer, and each token counts once. Until entitlements are first reset,
     * stored recent tokens with the same mark are added after the live ones.
     */
    fun getActivePurchaseData(): List<TokenProductData> {
        if (socCallback.isReady() && !GPUtil.useRemoteToken()) {
            return getCachedTokenData()
        }
        val allPurchases = getCachedPurchases()
        val purchaseTokens = mutableSetOf<String>()
        val result = mutableListOf<TokenProductData>()
        allPurchases
            .forEach { purchase ->
                if (GplibPreferences.requireInstance().isPreviouslyPurchasedOffer(purchase.purchaseToken)
                        && !purchaseTokens.contains(purchase.purchaseToken)
                        && GplibPreferences.requireInstance().isPreviouslyPurchasedOffer(purchase.purchaseToken)
                ) {
                    purchaseTokens.add(purchase.purchaseToken)
                    result.add(
                        TokenProductData(
                            purchase.purchaseToken,
                            purchase.products.firstOrNull() ?: "",
                            purchase.isAutoRenewing
                        )
                    )
                }
            }
        // The current time is passed so that preferences can pick the recent tokens relative to
        // now.
        if (!entitlementsReset) {
            GplibPreferences.requireInstance().getRecentlyPurchasedTokens(System.currentTimeMillis()).forEach { tokenData ->
                if (!purchaseTokens.contains(tokenData.purchaseToken) && GplibPreferences.requireInstance().isPreviouslyPurchasedOffer(tokenData.purchaseToken)) {
                    purchaseTokens.add(tokenData.purchaseToken)
                    result.add(tokenData)
                }
            }
        }
        return result
    }

    /**
     * Works like getActivePurchaseData but applies no offer or verification filter. Tokens are
     * deduplicated in order, so the first purchase with a token wins. For example, purchases [T1,
     * T1, T2] give two entries.
     */
    fun getAllTokenData(): List<TokenProductData> {
        val allPurchases = getCachedPurchases()
        val purchaseTokens = mutableSetOf<String>()
        val result = mutableListOf<TokenProductData>()
        val tokenDataList = allPurchases.map { purchase ->
            TokenProductData(
                purchase.purchaseToken,
                purchase.products.firstOrNull() ?: "",
                purchase.isAutoRenewing
            )
        }
        tokenDataList.forEach { tokenData ->
            if (!purchaseTokens.contains(tokenData.purchaseToken)) {
                purchaseTokens.add(tokenData.purchaseToken)
                result.add(tokenData)
            }
        }
        if (!entitlementsReset) {
            GplibPreferences.requireInstance().getRecentlyPurchasedTokens(System.currentTimeMillis()).forEach { tokenData ->
                if (!purchaseTokens.contains(tokenData.purchaseToken)) {
                    purchaseTokens.add(tokenData.purchaseToken)
                    result.add(tokenData)
                }
            }
        }
        return result
    }

    /**
     * The callback is called once per product type, so a caller gets two calls, with "subs" and
     * "inapp". Without a ready client both calls happen at once. Otherwise they come from two
     * independent async queries, in no fixed order.
     */
    fun queryExistingPurchases(callback: ((String) -> Unit)? = null) {
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient is not ready to query for existing purchases")
            callback?.invoke("subs")
            callback?.invoke("inapp")
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        billingClient.queryPurchasesAsync(
            params
        ) { billingResult: BillingResult, purchaseList: List<Purchase> ->
            dispatchPurchases(purchaseList)
            if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.d(TAG, "Purchases ${billingResult.responseCode} $appId ${billingResult.debugMessage}")
                socCallback.reportError(Exception("${billingResult.responseCode} $appId ${billingResult.debugMessage}"))
            } else {
                val productList = purchaseList.flatMap { it.products }
                resetEntitlements(purchaseList, productList)
            }
            callback?.invoke("subs")
        }
        val productParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp").build()
        billingClient.queryPurchasesAsync(
            productParams
        ) { billingResult: BillingResult, purchaseList: List<Purchase> ->
            dispatchPurchases(purchaseList)
            // Failures of the in-app query are only logged, unlike the subscription query above,
            // which also reports to socCallback.
            if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.d(TAG, "Purchases2 ${billingResult.responseCode} $appId ${billingResult.debugMessage}")
            } else {
                val productList = purchaseList.flatMap { it.products }
                resetEntitlements(purchaseList, productList)
            }
            callback?.invoke("inapp")
        }
    }

    /**
     * Merges the ids without duplicates and keeps the first occurrence order. For example, [a, b]
     * plus [b, c] gives [a, b, c]. Both product types are then queried again.
     */
    fun addSubSkus(subSkus: List<String>) {
        this.subsSkus = (this.subsSkus + subSkus).toSet().toList()
        queryProductDetails()
    }

    /**
     * A successful setup loads product details and then existing purchases. A failed setup reports
     * an error only once the retries are used up.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingResponseCode.OK) {
            queryProductDetails()
            queryExistingPurchases()
        } else {
            Log.d(TAG, "Connection ${billingResult.responseCode} $appId ${billingResult.debugMessage}")
            if (!retryConnection()) {
                socCallback.reportError(Exception("Connection ${billingResult.responseCode} $appId ${billingResult.debugMessage}"))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
        if (!retryConnection()) {
            socCallback.reportError(Exception("Disconnected"))

        }
    }

    /**
     * Each call that returns true starts a new connection attempt. The count is never reset, so
     * the three retries cover the whole life of the object, not each disconnect.
     */
    private fun retryConnection(): Boolean {
        if (retryConnectionCount <= retryCount) {
            retryConnectionCount++
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Runs two independent async queries, one for subscriptions and one for in-app products. Each
     * one merges its results into the current map and persists it.
     */
    private fun queryProductDetails() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                subsSkus.map { planId ->
                    QueryProductDetailsParams.Product.newBuilder().setProductId(planId).setProductType("subs").build()
                }
            )
            .build()
        billingClient.queryProductDetailsAsync(
            params
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK
                && productDetailsList.isNotEmpty()
            ) {
                // The existing map object is updated in place and then posted again, so entries
                // from earlier queries stay unless a new result has the same product id.
                val newMap = purchasePlans.value ?: mutableMapOf()
                productDetailsList.map { product ->
                    newMap.put(product.productId, product)
                }
                GplibPreferences.requireInstance().saveSkuDetails(newMap)
                purchasePlans.postValue(newMap)
            } else if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.d(TAG, "Products ${billingResult.responseCode} $appId ${billingResult.debugMessage}")
                // A disconnected service is not reported, since the disconnect callback already
                // handles reconnection and reporting.
                if (billingResult.responseCode != BillingResponseCode.SERVICE_DISCONNECTED) {
                    socCallback.reportError(Exception("${billingResult.responseCode} $appId ${billingResult.debugMessage}"))
                }
            }
        }
        val productParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productSkus.map { planId ->
                    QueryProductDetailsParams.Product.newBuilder().setProductId(planId).setProductType("inapp").build()
                }
            )
            .build()
        billingClient.queryProductDetailsAsync(
            productParams
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK
                && productDetailsList.isNotEmpty()
            ) {
                // An OK result with an empty list leaves the in-app plans unchanged.
                val newMap = purchaseProductPlans.value ?: mutableMapOf()
                productDetailsList.map { product ->
                    newMap.put(product.productId, product)
                }
                GplibPreferences.requireInstance().saveSkuDetails(newMap)
                purchaseProductPlans.postValue(newMap)
            } else if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.d(TAG, "Products ${billingResult.responseCode} $appId ${billingResult.debugMessage}")
            }
        }
    }

    fun logRemoteMessage(remoteMessage: String) {
        PurchaseSync.logRemoteMessage(remoteMessage)
    }

    fun storeTokenData(list: List<TokenProductData>) {
        PurchaseSync.storeTokenData(list)
    }

    /**
     * If no plans are loaded, a details query starts but the dialog is shown at once, so
     * hasFreeTrialOffer is read from whatever plans are present now. A page with isForFreeTrial 2
     * is dropped when a trial offer exists, and 1 is dropped when none exists. Any other value is
     * always kept.
     */
    fun showProDialog(
        activity: BaseActivity,
        content: GPProDialogInfoContainer,
        from: String,
        listener: DialogInterface.OnDismissListener?
    ): BuyPageDialog {
        if (purchasePlans.value.isNullOrEmpty()) {
            queryProductDetails()
        }
        // Hide the pages meant for the other free trial state
        val container = if (hasFreeTrialOffer) {
            GPProDialogInfoContainer(content.list.filter { it.isForFreeTrial != 2 })
        } else {
            GPProDialogInfoContainer(content.list.filter { it.isForFreeTrial != 1 })
        }
        val dialog = BuyPageDialog.newInstance(container, from)
        dialog.showDialog(activity)
        if (listener != null) {
            dialog.setOnDismissListener(listener)
        }
        return dialog
    }

    fun showOfferDialog(
        activity: BaseActivity,
        from: String,
        sku: String,
        offerId: String,
        timestamp: Long,
        text: String?,
        listener: DialogInterface.OnDismissListener?
    ): BuyPageDialog2 {
        // The details query is asynchronous, so the dialog opens before fresh plans arrive.
        if (purchasePlans.value.isNullOrEmpty()) {
            queryProductDetails()
        }
        val dialog = BuyPageDialog2.newInstance(from, sku, offerId, timestamp, text)
        dialog.showDialog(activity)
        if (listener != null) {
            dialog.setOnDismissListener(listener)
        }
        return dialog
    }

    companion object {
        /**
         * The single instance shared by requireInstance and getOrCreate.
         */
        private var instance: SubscriptionManager? = null
        private const val TAG = "BillingLifecycle"
        private val config = SubscriptionConfig()
        private val gson: Gson = GsonBuilder()
            .excludeFieldsWithModifiers(8)
            .setDateFormat(0, 0)
            .disableHtmlEscaping()
            .create()

        /**
         * Once an instance exists, the arguments of later calls are ignored and the existing
         * instance is returned. The instance is stored before loadCachedState runs. The deviceId
         * argument becomes the appId used in logs and error messages.
         */
        fun getOrCreate(
            contextProvider: () -> Context,
            subSkus: List<String>,
            productSkus: List<String>,
            serverFunctions: FirebaseFunctions,
            deviceId: String,
            listener: SocRateCallbacks,
            initialDelay: Long,
            maxDelay: Long,
            cacheExpTime: Long,
            maxRetries: Int
        ): SubscriptionManager {
            var created = instance
            if (created == null) {
                created = SubscriptionManager(
                    contextProvider,
                    subSkus,
                    productSkus,
                    serverFunctions,
                    deviceId,
                    listener,
                    initialDelay,
                    maxDelay,
                    cacheExpTime,
                    maxRetries
                )
                instance = created
                created.loadCachedState()
            }
            return created
        }
        fun config(): SubscriptionConfig = config

        /**
         * Throws until getOrCreate has run at least once.
         */
        fun requireInstance(): SubscriptionManager =
            instance ?: throw IllegalStateException("GP Client is not initialized")

        /**
         * A null or blank url is swapped for the fixed string "_" before loading. The drawable
         * resource id where serves as the placeholder.
         */
        fun loadImage(with: Context, url: String?, imageView: ImageView, where: Int) {
            val imgUrl = if (url.isNullOrBlank()) "_" else url
            Glide.with(with)
                .load(imgUrl)
                .placeholder(ContextCompat.getDrawable(with, where))
                .into(imageView)
        }

        /**
         * Each URL is loaded ahead of time with the given context, so later loads of the same URL
         * can come from the cache.
         */
        fun preloadImages(urls: List<String>, context: Context) {
            urls.forEach {
                Glide.with(context).asDrawable().load(it)
                    .preload()
            }
        }
    }

}
