/*
 * Keeps billing state in a preferences store named "gplib": purchased tokens with their product
 * and renewal flag, per-token timestamps for purchase, verification and verification asks,
 * verification results, cached product details and win-back counters. Every token goes through
 * GPUtil.fullProductCode before it is used as a map key or stored, so reads and writes use the
 * same key form. Purchased tokens live in one delimited string that purchaseTokenDataList parses
 * on every read and that the add, remove and reset methods rewrite. getInstance must run before
 * requireInstance, and one instance is shared by all callers. Product details are stored as text
 * and rebuilt through reflection on ProductDetails.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.ProductDetails
import dev.fatihdogan.android.spreferences.SPreferences
import dravirio.soc.src.SubscriptionManager
import dravirio.soc.src.models.TokenProductData
import dravirio.soc.src.util.GPUtil
import com.fasterxml.jackson.databind.ser.std.labels.LabelStrings
import dravirio.soc.src.selectOfferToken

class GplibPreferences private constructor(context: Context): SPreferences(context, "gplib", SPreferences.SaveMode.COMMIT) {

    /**
     * Per-token maps below are keyed by the fullProductCode form of a token.
     */
    private val tokenLatestVerification by SPreferences.mapPref(SPreferences.longPref())
    private val tokenLatestVerificationAsk by SPreferences.mapPref(SPreferences.longPref())
    /**
     * Defaults to -1, so a token with no stored result reads as -1, which isVerificationDue and
     * isPreviouslyPurchasedOffer each handle as a case of its own.
     */
    private val tokenLatestVerificationResult by SPreferences.mapPref(SPreferences.intPref(-1))
    private val skuSubsDetailsLocal by SPreferences.mapPref(SPreferences.stringPref(""))
    private val tokenPurchaseTime by SPreferences.mapPref(SPreferences.longPref())
    /**
     * One string of "~~token____product____renewing" entries, parsed by purchaseTokenDataList.
     */
    private var purchasedTokens by SPreferences.stringPref("")
    private var cancellationWinbackShownTimes by SPreferences.intPref(0)
    /**
     * Held as 0 or 1; markDontShowWinbackAgain sets 1 and no method here sets it back.
     */
    private var dontShowCancellationWinback by SPreferences.intPref(0)

    companion object {

        private var instance: GplibPreferences? = null

        // Throws IllegalStateException until getInstance has created the instance at least once.
        fun requireInstance(): GplibPreferences {
            if (instance == null) {
                throw IllegalStateException()
            }
            return instance!!
        }

        // Only the first call's context is used; later contexts are ignored.
        fun getInstance(context: Context): GplibPreferences {
            if (instance == null) {
                instance = GplibPreferences(context)
            }
            return instance!!
        }

    }

    /**
     * resetProducts calls this with 0 to clear the time of a reset token.
     */
    fun setTokenPurchaseTime(token_: String, purchaseTime: Long) {
        tokenPurchaseTime[GPUtil.fullProductCode(token_)] = purchaseTime
    }

    /**
     * Rebuilds the whole string from the parsed list, keeping every entry whose token differs, so
     * two-part entries come back in three-part form with their renewing flag written out.
     */
    private fun removePurchaseToken(purchaseToken: String) {
        val fullPurchaseToken = GPUtil.fullProductCode(purchaseToken)
        var newPurchaseTokens = ""
        purchaseTokenDataList.forEach { tokenData ->
            if (tokenData.purchaseToken != fullPurchaseToken) {
                newPurchaseTokens += "~~${tokenData.purchaseToken}____${tokenData.product}____${tokenData.isRenewing}"
            }
        }
        purchasedTokens = newPurchaseTokens
    }

    val canShowCancellationWinback: Boolean
        get() {
            return cancellationWinbackShownTimes >= SubscriptionManager.config().offerCancellationWinbackMaxTimes()
        }

    fun incrementWinbackShownCount() {
        cancellationWinbackShownTimes += 1
    }

    fun shouldShowCancellationWinback(): Boolean {
        return dontShowCancellationWinback == 0
    }

    fun markDontShowWinbackAgain() {
        dontShowCancellationWinback = 1
    }

    // Entries are stored as "~~token____product____renewing"; older entries may lack the renewing part.
    private val purchaseTokenDataList: List<TokenProductData>
        get() {
            // The stored string starts with "~~", so the first split segment is empty and is
            // dropped by the blank filter.
            return purchasedTokens.split("~~").filterNot {
                it.isBlank()
            }.map {
                val splitted = it.split("____")
                when {
                    splitted.size == 2 -> {
                        TokenProductData(GPUtil.fullProductCode(splitted[0]), splitted[1], true)
                    }
                    // For three parts, the flag is read with toBoolean, so any text other than
                    // "true" (case-insensitive) reads as false.
                    splitted.size == 3 -> {
                        TokenProductData(GPUtil.fullProductCode(splitted[0]), splitted[1], try {
                            splitted[2].toBoolean()
                        } catch (ex: Throwable) {
                            true
                        })
                    }
                    else -> {
                        // Entries with any other number of parts are dropped by filterNotNull.
                        null
                    }
                }
            }.filterNotNull()
        }

    fun getTimeStampOfTokenPurchase(purchaseToken: String): Long {
        return tokenPurchaseTime[GPUtil.fullProductCode(purchaseToken)]
    }


    private fun getTimeStampOfTokenVerificationAsk(purchaseToken: String): Long {
        return tokenLatestVerificationAsk[GPUtil.fullProductCode(purchaseToken)]
    }


    private fun getTimeStampOfTokenVerificationResult(purchaseToken: String): Int {
        return tokenLatestVerificationResult[GPUtil.fullProductCode(purchaseToken)]
    }

    private fun getTimeStampOfTokenVerification(purchaseToken: String): Long {
        return tokenLatestVerification[GPUtil.fullProductCode(purchaseToken)]
    }

    /**
     * A token counts as recent while the time since its stored purchase time is under the
     * configured interval, e.g. interval 300000, purchase 1000, current 200000 gives 199000 <
     * 300000, so it is included.
     */
    fun getRecentlyPurchasedTokens(currentTime: Long): List<TokenProductData> {
        return purchaseTokenDataList.filter { tokenData ->
            currentTime - (getTimeStampOfTokenPurchase(tokenData.purchaseToken)) < SubscriptionManager.config().recentPurchaseInterval()
        }
    }

    fun saveSkuDetails(map: Map<String, ProductDetails>) {
        for (subsDetail in map) {
            val serialized = try {
                // the serialized details are kept in the private field "a"
                val aField =
                    ProductDetails::class.java.getDeclaredField("a")
                        .apply {
                            isAccessible = true
                        }
                // Reflection reads the field; any failure here falls back to the toString parse
                // below.
                aField.get(subsDetail.value) as String
            } catch (ex: Throwable) {
                val detailsString = subsDetail.value.toString()
                // Takes the text from one character past the first match of
                // LabelStrings.quoteString up to and including the "}" before the first "}'".
                detailsString.substring(detailsString.indexOf(LabelStrings.quoteString)+1, detailsString.indexOf("}'")+1)
            }
            skuSubsDetailsLocal[subsDetail.key] = serialized
        }
    }

    fun getCachedSkuDetails(skus: List<String>, ignoreOfferToken: Boolean = false): MutableMap<String, ProductDetails> {
        val skuSubsDetails = mutableMapOf<String, ProductDetails>()
        for (sku in skus) {
            if (skuSubsDetailsLocal[sku].isNullOrBlank()) continue
            try {
                // Rebuilds ProductDetails from the cached text through its String constructor; a
                // parse failure lands in the catch and the sku is simply left out.
                val subsDetails = ProductDetails::class.java
                    .getDeclaredConstructor(String::class.java)
                    .newInstance(skuSubsDetailsLocal[sku])
                // With ignoreOfferToken the offer checks are skipped and any object that could be
                // built is returned.
                if (ignoreOfferToken) {
                    skuSubsDetails[sku] = subsDetails
                    continue
                }
                // Otherwise a sku is kept only if selectOfferToken gives a non-blank token and its
                // first offer has a first pricing phase.
                if (subsDetails.selectOfferToken().isNullOrBlank()) continue
                if (subsDetails.subscriptionOfferDetails.isNullOrEmpty()) continue
                if (subsDetails.subscriptionOfferDetails?.get(0) == null) continue
                if (subsDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList.isNullOrEmpty()) continue
                if (subsDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0) == null) continue
                skuSubsDetails[sku] = subsDetails
            } catch (e: Throwable) {
                // ignored
            }
        }
        return skuSubsDetails
    }

    fun isVerificationDue(purchaseToken: String?, currentTime: Long): Boolean {
        val rCurrentTime = currentTime
        val fullPurchaseToken = GPUtil.fullProductCode(purchaseToken)
        val lastTimeForVerification = getTimeStampOfTokenVerification(fullPurchaseToken)
        val subscriptionManager = SubscriptionManager
        // Due only if asking is allowed and verifying is allowed. Asking is allowed when the ask
        // interval is 0 or has passed since the last ask, e.g. interval 60000, last ask 1000,
        // current 70000 gives 69000 > 60000. Verifying is allowed when no result is stored (-1),
        // the stored result is 4, the verification interval is 0, or that interval has passed
        // since the last verification.
        return (subscriptionManager.config().offerReverificationAskInterval() == 0L || rCurrentTime - getTimeStampOfTokenVerificationAsk(fullPurchaseToken) > subscriptionManager.config().offerReverificationAskInterval())
                && (getTimeStampOfTokenVerificationResult(fullPurchaseToken) == -1 ||
                getTimeStampOfTokenVerificationResult(fullPurchaseToken) == 4 ||
                subscriptionManager.config().offerReverificationInterval() == 0L || rCurrentTime - lastTimeForVerification > subscriptionManager.config().offerReverificationInterval())
    }

    fun hasTokenVerificationFinished(purchaseToken: String?): Boolean {
        return getTimeStampOfTokenVerificationResult(GPUtil.fullProductCode(purchaseToken)) == 1
    }

    /**
     * True both when no result has been stored (-1) and when the stored result is 1.
     */
    fun isPreviouslyPurchasedOffer(purchaseToken: String?): Boolean {
        val fullPurchaseToken = GPUtil.fullProductCode(purchaseToken)
        return getTimeStampOfTokenVerificationResult(fullPurchaseToken) == -1 || getTimeStampOfTokenVerificationResult(fullPurchaseToken) == 1
    }

    fun addPurchasedToken(token_: String, product: String, isAutoRenewing: Boolean) {
        val fullPurchaseToken = GPUtil.fullProductCode(token_)
        // A token already present is not added again, even if the product or renewing flag differ.
        if (purchaseTokenDataList.firstOrNull { tokenData ->
                tokenData.purchaseToken == fullPurchaseToken
        } == null) {
            purchasedTokens += "~~${fullPurchaseToken}____${product}____$isAutoRenewing"
        }
    }

    fun resetProducts(productListToReset: List<String>) {
        // The getter returns a freshly parsed list, so removing tokens inside this loop does not
        // change the list being iterated.
        for (tokenData in purchaseTokenDataList) {
            if (productListToReset.contains(tokenData.product)) {
                setTokenPurchaseTime(tokenData.purchaseToken, 0L)
                removePurchaseToken(tokenData.purchaseToken)
            }
        }
    }

    /**
     * Writes the time and the status together; isVerificationDue and the result checks read them
     * back under the same full-code key.
     */
    fun setTokenVerification(token_: String, status: Int, timeStamp: Long) {
        val fullPurchaseToken = GPUtil.fullProductCode(token_)
        tokenLatestVerification[fullPurchaseToken] = timeStamp
        tokenLatestVerificationResult[fullPurchaseToken] = status
    }

    fun setTokenVerificationAskStamp(token_: String, timeStamp: Long) {
        tokenLatestVerificationAsk[GPUtil.fullProductCode(token_)] = timeStamp
    }

}
