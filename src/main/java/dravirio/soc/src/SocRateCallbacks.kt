/*
 * Contract a host app implements to serve the subscription code. It covers readiness, tracking
 * lifecycle, event and error logging, locale, version, trial and plan details, and launching
 * restore, purchase and upgrade flows from an Activity. The implementation owns all of this state;
 * the interface only reads it or sets country and plan name.
 */
package dravirio.soc.src

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import dravirio.soc.src.models.GPAdsModel
import dravirio.soc.src.models.SubsEventData

import kotlin.Pair

interface SocRateCallbacks {
    fun isReady(): Boolean
    fun logEvent(event: SubsEventData)

    fun startTracking(); fun stopTracking(); fun reset(); fun clearCache()

    val adsModel: GPAdsModel?
    val country: String
    val region: String

    val version_name: String
    val trialDays: Long
    val timestamp: Long

    val planName: String
    /**
     * Both parts are plain Strings, so any price formatting is left to the implementation.
     */
    val priceAndCurrency: Pair<String, String>

    val language: String
    val refreshToken: String?

    fun setCountry(v: String)
    fun setPlanName(v: String)

    fun reportError(e: Exception)

    /** A purchase the engine has not handled before, with its product's cached details. */
    fun logPurchase(purchase: Purchase, details: ProductDetails?)

    fun launchRestore(activity: Activity)
    fun launchPurchase(activity: Activity)
    fun launchUpgrade(activity: Activity)
}
