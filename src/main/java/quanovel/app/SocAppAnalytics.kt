/*
 * Wraps Firebase Analytics in one shared instance that, when first created, may read the install
 * referrer, store it in SocAnalyticsPref and log campaign events from it, then tells an optional
 * listener the stored referrer data or null. Purchases become Firebase purchase events. A
 * transaction is skipped when preferences already mark it, when it is not later than the first
 * init time, or when CheckEventLoggedProvider reports it. socPrefs and referrerClient are set only
 * in initInstallReferrer, which getOrCreate calls right after construction, and every other method
 * relies on that order.
 */
package quanovel.app

import android.content.Context
import android.os.Bundle
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.common.base.CEf.amGgpD
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import lanrozo.app.adapters.usN.ahRKRrpbmu
import lanrozo.app.fragments.homepage.tools.constants.StringConstants
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import quanovel.app.models.IRDataModel
import quanovel.app.prefs.SocAnalyticsPref

/**
 * The constructor is private, so instances come only from getOrCreate. The context is fetched
 * through contextProvider each time it is needed and is not kept in a field.
 */
class SocAppAnalytics private constructor(private val contextProvider: () -> Context,
                                          private val analytics: FirebaseAnalytics,
                                          private val listener: ((IRDataModel?) -> Unit)?,
                                          private val checkEventLoggedProvider: CheckEventLoggedProvider) {

    /**
     * Both lateinit fields stay unset until initInstallReferrer runs, and reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var socPrefs : SocAnalyticsPref
    private lateinit var referrerClient : InstallReferrerClient

    companion object {

        private lateinit var instance : SocAppAnalytics

        fun getOrCreate(contextProvider: () -> Context,
                        mFirebaseAnalytics: FirebaseAnalytics,
                        listener: ((IRDataModel?) -> Unit)?,
                        checkEventLoggedProvider: CheckEventLoggedProvider): SocAppAnalytics {
            // Only the first call's arguments are used. Later calls return the same instance and
            // ignore the provider, analytics and listener they pass in.
            if (!::instance.isInitialized) {
                instance = SocAppAnalytics(contextProvider, mFirebaseAnalytics, listener, checkEventLoggedProvider)
                instance.initInstallReferrer()
            }
            return instance
        }
    }

    private fun initInstallReferrer() {
        socPrefs = SocAnalyticsPref.create(contextProvider())
        referrerClient = InstallReferrerClient.newBuilder(contextProvider()).build()

        // When needsToInitializeIR returns false, no connection is made and the listener is called
        // with null at once.
        if (socPrefs.needsToInitializeIR()) {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Response codes other than these three fall through the when, with no
                    // preference update and no listener call.
                    when (responseCode) {
                        // The referrer is saved first because logCampaignEvents and getIrData both
                        // read it back from socPrefs. A throw in any of these steps marks the
                        // fetch as failed and sends null.
                        InstallReferrerClient.InstallReferrerResponse.OK -> try {
                            socPrefs.IRSave(referrerClient)
                            logCampaignEvents()
                            listener?.invoke(getIrData())
                        } catch(th: Throwable) {
                            socPrefs.IRFailed()
                            listener?.invoke(null)
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            socPrefs.IRFailed()
                            listener?.invoke(null)
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            socPrefs.IRFailed()
                            listener?.invoke(null)
                        }
                    }
                }

                // A service disconnect counts as a failed fetch, just like an unsupported or
                // unavailable service.
                override fun onInstallReferrerServiceDisconnected() {
                    socPrefs.IRFailed()
                    listener?.invoke(null)
                }
            })
        } else {
            listener?.invoke(null)
        }
    }

    /**
     * Sends the same stored campaign fields under a custom campaign_details event and the standard
     * app-open event. Nothing is logged when getIrData returns null.
     */
    private fun logCampaignEvents() {
        val model = this.getIrData()
        if (model != null) {
            val bundle = Bundle()
            bundle.putString("source", model.source)
            bundle.putString("medium", model.medium)
            bundle.putString("campaign", model.campaign)
            bundle.putString("term", model.utmTerm)
            bundle.putString("content", model.utmContent)
            analytics.logEvent("campaign_details", bundle)
            analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle)
        }
    }

    internal fun getIrData() = socPrefs.getIRData()

    internal fun getIrListener() = listener

    internal fun getFirebaseAnalytics() = analytics

    /**
     * logFirebase works as a bit mask. A value of 0 or less skips building the event. The default
     * 15 sets bits 0 and 1, and 2 builds the flagged parameters but does not send them. Whether a
     * purchase counts as free depends only on paymentState.
     */
    fun logPurchaseEvent(purchaseTime: Long,
                         transactionId: String,
                         currency: String,
                         value: Double,
                         valueRaw: Double,
                         itemSku: String,
                         itemName: String,
                         purchaseType: Int?,
                         paymentState: Int,
                         isFreeTrial: Boolean,
                         isRenew: Boolean,
                         isNewPurchase: Boolean,
                         isConversion: Boolean,
                         itemCategory: String,
                         itemVariant: String,
                         itemBrand: String,
                         tax: Double = 0.0,
                         shipping: Double = 0.0,
                         affiliation : String = "Google Store",
                         logItemId : Boolean = false,
                         logFirebase : Int = 15) {
        // This check runs before any coroutine is launched, so a transaction already recorded in
        // preferences costs nothing more.
        if (socPrefs.isTransactionLogged(transactionId)) return

        // A purchase at or before the first init time is dropped without being marked, so a later
        // call with the same id passes through this check again.
        if (purchaseTime > socPrefs.getFirstInitTime()) {
            // The rest runs in GlobalScope, so this method returns before anything is logged.
            GlobalScope.launch {
                if (!checkEventLoggedProvider.isEventLogged(transactionId)) {
                    // A purchaseType of 0 marks a test and renames the event to purchase_test,
                    // while a null purchaseType counts as not a test.
                    val isTest = (purchaseType == 0)
                    val num = transactionId.substringAfterLast("..", "-1").toInt()
                    // Any paymentState other than 1 zeroes the price, raw price and value. For
                    // example, paymentState 0 with value 4.99 logs price 0.0 and is_paid 0.
                    val isZero = (paymentState != 1)

                    val itemPrice = if (isZero) 0.0 else value
                    val itemRawPrice = if (isZero) 0.0 else valueRaw

                    if (logFirebase > 0) {
                        val eventName = "purchase" + (if (isTest) "_test" else "")
                        // This item bundle goes into ITEMS as a one-element array. Its quantity is
                        // fixed at 1, so PRICE matches the event value.
                        val bundle = Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_ID, itemSku)
                            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
                            putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant)
                            putString(FirebaseAnalytics.Param.ITEM_BRAND, itemBrand)
                            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
                            putDouble(FirebaseAnalytics.Param.PRICE, itemPrice)
                            putDouble(ahRKRrpbmu.VEgqHuAl, itemRawPrice)
                        }

                        val paramBuilder = ParametersBuilder()
                        paramBuilder.param(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
                        paramBuilder.param(amGgpD.innYDQNEGxyMm, affiliation)
                        paramBuilder.param(FirebaseAnalytics.Param.CURRENCY, currency)
                        paramBuilder.param(StringConstants.VALUE, itemPrice)
                        paramBuilder.param(FirebaseAnalytics.Param.TAX, tax)
                        paramBuilder.param(FirebaseAnalytics.Param.SHIPPING, shipping)

                        // bit 1 adds the purchase flags, bit 0 sends the event
                        if (logFirebase and 2 == 2) {
                            paramBuilder.param("is_test", if (isTest) 1L else 0L)
                            paramBuilder.param("is_trial", if (isFreeTrial) 1L else 0L)

                            paramBuilder.param("is_renew", if (isRenew) 1L else 0L)
                            paramBuilder.param("is_new", if (isNewPurchase) 1L else 0L)
                            paramBuilder.param("is_conversion", if (isConversion) 1L else 0L)
                            // The threshold is 0.01, not zero, so a price of exactly 0.01 gives 0
                            // and 0.02 gives 1.
                            paramBuilder.param("is_paid", (if (itemPrice > 0.01) 1L else 0L))

                            paramBuilder.param("raw_value", itemRawPrice)
                        }

                        // When set, the sku and name also appear at event level, not just inside
                        // the item bundle.
                        if (logItemId) {
                            paramBuilder.param(FirebaseAnalytics.Param.ITEM_ID, itemSku)
                            paramBuilder.param(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                        }

                        paramBuilder.param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))

                        if (logFirebase and 1 == 1) {
                            analytics.logEvent(eventName, paramBuilder.bundle)
                        }
                    }
                }
                // The transaction is recorded even when nothing was sent, for example when the
                // provider already reports it or logFirebase is 0. The early return then skips it
                // on the next call.
                socPrefs.transactionLogged(transactionId)
            }
        }
    }
}
