/*
 * Connects the app to the billing library's SubscriptionManager, which is built lazily with this
 * object as its SocRateCallbacks. The app calls the public functions to check premium state, open
 * the buy page or the offer dialog, and restore purchases. The library calls the overrides back to
 * read product ids and remote settings, log events and purchases, and report purchase changes
 * through startTracking. monthlySku and source are the only state kept here, and the library
 * writes them through setCountry and setPlanName.
 */
package billing

import android.app.Activity
import android.util.Log
import android.widget.Toast
import app.billing.GplibPreferences
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dravirio.soc.src.PeriodUnit
import dravirio.soc.src.SocRateCallbacks
import dravirio.soc.src.SubscriptionManager
import dravirio.soc.src.buypage.GPProDialogContentModel
import dravirio.soc.src.getFreeTrialPeriod
import dravirio.soc.src.getPaidPricingPhase
import dravirio.soc.src.selectOfferToken
import dravirio.soc.src.buypage.GPProDialogInfoContainer
import dravirio.soc.src.models.GPAdsModel
import dravirio.soc.src.models.SubsEventData
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.billing.InAppSKUConstants
import lanrozo.app.fragments.homepage.tools.constants.StringConstants
import lanrozo.app.util.Analytics
import lanrozo.app.util.IntentHelper
import lanrozo.app.util.RemoteConfigParam
import java.util.concurrent.TimeUnit

/**
 * The app's side of the billing library: answers whether the user is premium, opens the buy
 * page and the offer dialog, and feeds [lanrozo.app.repository.TagRepository.buyerState].
 */
object BillingManager : SocRateCallbacks {

    private const val TAG = "BillingManager"

    val subscriptionManager: SubscriptionManager by lazy {
        // Built on first access, so App.instance must be ready by then; getOrCreate receives this
        // object together with the subscription and in-app ids from InAppSKUConstants.
        SubscriptionManager.getOrCreate(
            { App.instance },
            InAppSKUConstants.getSubscriptionIds(),
            InAppSKUConstants.getInAppProductIds(),
            App.instance.functions,
            App.instance.dataProvider.userContext.deviceId,
            this,
            1000L,
            60_000L,
            24 * 60 * 60 * 1000L,
            3
        )
    }

    fun isPremium(): Boolean = subscriptionManager.isPremium

    /** The buy page, opened on the feature page matching [from]; its opening and closing are logged. */
    fun openPaywall(activity: BaseActivity, from: String) {
        // Each remote config feature becomes a dialog model. A missing localImageName or
        // localLottiName becomes empty, and a missing localLottiScale becomes 1.
        val features = RemoteConfigParam.ProFeaturesParam.readValue().features.map {
            GPProDialogContentModel(
                it.title, it.imageUrl, it.localImageName.orEmpty(), it.localLottiName.orEmpty(),
                it.localLottiScale ?: 1f, it.isForFreeTrial, it.actions
            )
        }
        // The second argument is false here and true in openLifetimeDeal; that is the only
        // difference between the two log calls.
        Analytics.logBuyProOpen(from, false)
        subscriptionManager.showProDialog(activity, GPProDialogInfoContainer(features), from) {
            // isPremium is read when the dialog closes, not when it opens.
            Analytics.logBuyProClose(from, false, isPremium())
        }
    }

    /** The offer dialog for the lifetime product, open for the introductory time; logged as the buy page is. */
    fun openLifetimeDeal(activity: BaseActivity, from: String) {
        // Without an introductory time, 0 is passed as the time.
        val time = RemoteConfigParam.InAppPurchaseSkusParam.readValue().getIntroductoryTime() ?: 0L
        Analytics.logBuyProOpen(from, true)
        subscriptionManager.showOfferDialog(
            activity, from, InAppSKUConstants.getLifetimeSku(), StringConstants.INTRODUCTORY, time, null
        ) { Analytics.logBuyProClose(from, true, isPremium()) }
    }

    /** Reads the purchases again from Play and tells the user whether Pro was found. */
    fun restorePurchases(activity: Activity) {
        // The toast shows only on the second call of the callback; the first call just counts
        // down.
        var pending = 2
        subscriptionManager.queryExistingPurchases {
            if (--pending == 0) {
                val message = if (isPremium()) R.string.restore_found else R.string.restore_not_found
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The yearly introductory offer is set and its product lists it. */
    fun isIntroOfferEnabled(): Boolean {
        // Without a configured yearly introductory offer, the answer is false at once.
        val (sku, offer) = InAppSKUConstants.getYearlyIntroductoryOffer() ?: return false
        // If the plan list is not loaded yet or lacks that sku, the chain is null and the answer
        // is false.
        return subscriptionManager.purchasePlans.value?.get(sku)?.subscriptionOfferDetails?.any { offer in it.offerTags } == true
    }

    /** A subscription was bought on this device and no longer renews. */
    fun isWinBackActive(): Boolean = subscriptionManager.getAllTokenData().any {
        // Products that ownsProduct accepts are skipped here, just as in isSubscriptionFound and
        // daysBought.
        !it.isRenewing && !subscriptionManager.ownsProduct(it.product)
    }

    /** A subscription (not a one-time product) was bought on this device. */
    fun isSubscriptionFound(): Boolean = subscriptionManager.getAllTokenData().any { !subscriptionManager.ownsProduct(it.product) }

    /** Whole days since the latest subscription purchase; 0 when none is stored. */
    fun daysBought(): Int {
        val prefs = GplibPreferences.requireInstance()
        val bought = subscriptionManager.getAllTokenData().filter { !subscriptionManager.ownsProduct(it.product) }
            .maxOfOrNull { prefs.getTimeStampOfTokenPurchase(it.purchaseToken) } ?: 0L
        // With no subscription token, or no stored time above 0, the result is 0.
        if (bought <= 0L) return 0
        // Days are truncated, so a purchase 36 hours ago counts as 1.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - bought).toInt()
    }

    /** The subscription was cancelled within its free trial, so Pro was never paid for. */
    fun isProNever(): Boolean = isWinBackActive() && daysBought() < trialDays

    /**
     * Set only by setCountry; once set, it takes precedence over the default monthly sku.
     */
    private var monthlySku: String? = null
    /**
     * Set only by setPlanName and returned by planName.
     */
    private var source = ""

    override fun isReady() = true

    override fun logEvent(event: SubsEventData) {
        App.instance.analytics.logEvent(event.name, null)
    }

    /** Called whenever the purchases change: publishes the premium state and has the open screens redraw. */
    override fun startTracking() {
        App.instance.tagRepository.setBuyerState(isPremium())
        App.instance.tagRepository.isSyncing.postValue(true)
    }

    override fun stopTracking() {}

    override fun reset() {}

    override fun clearCache() {}

    /**
     * No ad settings are handed to the library.
     */
    override val adsModel: GPAdsModel? = null

    /** The monthly product, which savings are measured against. */
    override val country: String
        get() = monthlySku ?: InAppSKUConstants.getMonthlySku()

    /**
     * Returns the six-month product id.
     */
    override val region: String
        get() = InAppSKUConstants.getSixMonthSku()

    /** The yearly product, whose free trial the buy page offers. */
    override val version_name: String
        get() = InAppSKUConstants.getYearlySku()

    /** Length in days of the yearly product's free trial; 0 without one. */
    override val trialDays: Long
        get() {
            val offers = subscriptionManager.purchasePlans.value?.get(version_name)?.subscriptionOfferDetails
            val trial = offers?.firstNotNullOfOrNull { it.getFreeTrialPeriod() } ?: return 0L
            // Months count as 30 days and years as 365, so a two-week trial gives 2 × 7 = 14 and a
            // one-month trial gives 30.
            return trial.count.toLong() * when (trial.unit) {
                PeriodUnit.YEAR -> 365
                PeriodUnit.MONTH -> 30
                PeriodUnit.WEEK -> 7
                PeriodUnit.DAY -> 1
            }
        }

    /** Delay in milliseconds before the buy page can be closed. */
    override val timestamp: Long
        get() = RemoteConfigParam.SubscriptionCloseButtonDelayParam.readValue()

    /** Where the buy page was last opened from. */
    override val planName: String
        get() = source

    /**
     * Read afresh from InAppSKUConstants.getSubsCheckSkuAndOffer on every access.
     */
    override val priceAndCurrency: Pair<String, String>
        get() = InAppSKUConstants.getSubsCheckSkuAndOffer()

    /** The buy page layout type. */
    override val language: String
        get() = RemoteConfigParam.ProDialogLayoutTypeParam.readValue()

    /** The subscription a win-back offer renews. */
    override val refreshToken: String?
        get() = InAppSKUConstants.getWinBackSku()

    override fun setCountry(v: String) {
        monthlySku = v
    }

    override fun setPlanName(v: String) {
        source = v
    }

    override fun reportError(e: Exception) {
        // Errors are only logged, as warnings under the BillingManager tag.
        Log.w(TAG, "Billing error", e)
    }

    /**
     * Logs the purchase with what Play and its product tell: the price of the offer the buy page
     * picks (the one-time price for a product), and whether that offer is a free trial.
     */
    override fun logPurchase(purchase: Purchase, details: ProductDetails?) {
        // Purchases without an order id are not logged.
        val orderId = purchase.orderId ?: return
        // Only the offer whose token selectOfferToken picks is used; if none matches, there is no
        // offer price and no free-trial flag.
        val offer = details?.subscriptionOfferDetails?.firstOrNull { it.offerToken == details.selectOfferToken() }
        // The paid phase of that offer gives the price, otherwise the product's one-time price
        // does; with neither, the price is null.
        val price = offer?.getPaidPricingPhase()?.let { it.priceAmountMicros to it.priceCurrencyCode }
            ?: details?.oneTimePurchaseOfferDetails?.let { it.priceAmountMicros to it.priceCurrencyCode }
        // Micros become currency units, so 39_990_000 gives 39.99; with no price the value is 0.0.
        val value = (price?.first ?: 0L) / 1_000_000.0
        // The same value is passed for two arguments, and a missing currency, product or name
        // becomes empty.
        App.instance.socAnalytics.logPurchaseEvent(
            purchase.purchaseTime, orderId, price?.second.orEmpty(), value, value,
            purchase.products.firstOrNull().orEmpty(), details?.name.orEmpty(), null, purchase.purchaseState,
            offer?.getFreeTrialPeriod() != null, false, false, false, "", "", "",
            logItemId = RemoteConfigParam.FbLogItemIdParam.readValue() == 1,
            logFirebase = RemoteConfigParam.LogFirebasePurchasesParam.readValue()
        )
    }

    override fun launchRestore(activity: Activity) = restorePurchases(activity)

    override fun launchPurchase(activity: Activity) = IntentHelper.openTerms(activity)

    override fun launchUpgrade(activity: Activity) = IntentHelper.openSubscriptions(activity)
}
