/*
 * Supplies the billing product IDs the app queries and sells, reading each from the remote-config
 * InAppPurchaseSkus value and falling back to built-in defaults. getInAppProductIds and
 * getSubscriptionIds merge fixed IDs with the remote lists into one de-duplicated list, while the
 * single-plan getters resolve one ID through a config-or-default lookup. Win-back mode, reported
 * by BillingManager.isWinBackActive, switches the introductory SKU, offer and time to the win-back
 * values when those are set. Each public getter reads remote config again on every call, and the
 * object itself holds no state.
 */
package lanrozo.app.billing

import androidx.annotation.Keep
import billing.BillingManager
import com.google.common.base.CEf.amGgpD
import lanrozo.app.fragments.homepage.tools.constants.StringConstants
import lanrozo.app.util.RemoteConfigParam
import i6.yAJ.PWCSvaNzLuBLF

object InAppSKUConstants {

    /**
     * The when in resolveLifetimeSku covers each kind exhaustively, so a new entry here needs its
     * own branch there.
     */
    private enum class ProductKind {
        LIFETIME
    }

    private enum class SubscriptionPeriod {
        MONTHLY,
        SIX_MONTH,
        YEARLY
    }

    /**
     * Falls back twice: a default-built InAppPurchaseSkus when readValue returns null, and the
     * hard-coded lifetime ID when lifeTimeSku is null.
     */
    private fun resolveLifetimeSku(kind: ProductKind): String {
        val cfg = RemoteConfigParam.InAppPurchaseSkusParam.readValue()
            ?: InAppPurchaseSkus()
        return when (kind) {
            ProductKind.LIFETIME -> cfg.lifeTimeSku ?: "hm_pro_lifetime_v1"
        }
    }

    /**
     * Same two-level fallback per period; for example, a config with monthlySub = null returns
     * "hm_pro_month_v3", matching the data class default.
     */
    private fun resolveSubscriptionSku(period: SubscriptionPeriod): String {
        val cfg = RemoteConfigParam.InAppPurchaseSkusParam.readValue()
            ?: InAppPurchaseSkus()
        return when (period) {
            SubscriptionPeriod.MONTHLY -> cfg.monthlySub ?: "hm_pro_month_v3"
            SubscriptionPeriod.SIX_MONTH -> cfg.sixMonthSub ?: "hm_pro_6_month"
            SubscriptionPeriod.YEARLY -> cfg.yearlySub ?: "hm_pro_12_month"
        }
    }

    fun getInAppProductIds(): List<String> {
        // buildSet drops duplicates but keeps insertion order, so the fixed lifetime ID stays
        // first even if remote config lists it again.
        return buildSet {
            add("hm_pro_lifetime_v1")
            // runCatching swallows any exception from reading or listing the config, leaving only
            // the fixed ID in the result.
            runCatching {
                addAll(RemoteConfigParam.InAppPurchaseSkusParam.readValue().getProductList())
            }
        }.toList()
    }

    fun getSubscriptionIds(): List<String> {
        // The fixed IDs are present whether or not remote config loads. Remote monthly, six-month,
        // yearly and extra SKUs are appended, and the set drops repeats such as hm_pro_6_month.
        return buildSet {
            add("hm_pro_month")
            add("hm_pro_12_month")
            add("hm_pro_6_month")
            add("hm_pro_month_v2")
            add("hm_pro_12_month_v2")
            add("hm_pro_6_month_v2")
            add("hm_pro_month_v3")
            add("hm_pro_12_month_v3")
            add("hm_pro_month_v4")
            add("hm_pro_week")
            add("hm_pro_week_v2")
            add("hm_pro_week_v3")
            add("hm_pro_12_month_v4")
            add("hm_pro_6_month_v3")
            add(PWCSvaNzLuBLF.cAVqp)
            add("hm_pro_month_v5")
            add("hm_pro_12_month_v6")
            add("hm_pro_12_month_v8")
            add("hm_pro_12_month_v9")
            // A failure here is caught the same way, so the result still holds every fixed entry.
            runCatching {
                addAll(RemoteConfigParam.InAppPurchaseSkusParam.readValue().getList())
            }
        }.toList()
    }


    fun getLifetimeSku(): String = resolveLifetimeSku(ProductKind.LIFETIME)

    fun getMonthlySku(): String = resolveSubscriptionSku(SubscriptionPeriod.MONTHLY)

    fun getSixMonthSku(): String = resolveSubscriptionSku(SubscriptionPeriod.SIX_MONTH)

    /**
     * Unlike the plan getters, these fields are non-null, so only a missing config falls back,
     * giving "hm_pro_12_month_v5" with "freetrial".
     */
    fun getSubsCheckSkuAndOffer(): Pair<String, String> {
        val cfg = RemoteConfigParam.InAppPurchaseSkusParam.readValue() ?: InAppPurchaseSkus()
        return cfg.subsCheckSku to cfg.subsCheckOffer
    }

    /**
     * Returns null when the config sets winBackSkuOffer to null; no further default applies.
     */
    fun getWinBackOffer(): String? {
        val cfg = RemoteConfigParam.InAppPurchaseSkusParam.readValue() ?: InAppPurchaseSkus()
        return cfg.winBackSkuOffer
    }

    fun getWinBackSku(): String? {
        val cfg = RemoteConfigParam.InAppPurchaseSkusParam.readValue() ?: InAppPurchaseSkus()
        return cfg.winBackSku
    }

    /**
     * Returns null if either part is missing; both getters consult win-back mode, so while it is
     * active the pair uses winBackSku and winBackSkuOffer where set.
     */
    fun getYearlyIntroductoryOffer(): Pair<String, String>? {
        val cfg = RemoteConfigParam.InAppPurchaseSkusParam.readValue()
        val sub = cfg.getYearlyIntroductorySub() ?: return null
        val offer = cfg.getYearlyIntroductorySubOffer() ?: return null
        return sub to offer
    }

    fun getYearlySku(): String = resolveSubscriptionSku(SubscriptionPeriod.YEARLY)

    @Keep
    data class InAppPurchaseSkus(
        val monthlySub: String? = "hm_pro_month_v3",
        val sixMonthSub: String? = "hm_pro_6_month",
        val yearlySub: String? = "hm_pro_12_month",
        private val yearlyIntroductorySub: String? = amGgpD.gZbdMVFz,
        private val yearlyIntroductorySubOffer: String? = StringConstants.INTRODUCTORY,
        val extraSkus: List<String> = listOf(),
        private val introductoryTime: Long? = 5 * 60 * 1000L,
        val showIntroductoryOnce: Boolean = true,
        val lifeTimeSku: String? = "hm_pro_lifetime_v1",
        val extraProductSkus: List<String> = listOf(),
        val winBackSku: String? = "hm_pro_12_month_v8",
        val winBackSkuOffer: String? = StringConstants.INTRODUCTORY,
        val winbackIntroductoryTime: Long? = 5 * 60 * 1000L,
        val subsCheckSku: String = "hm_pro_12_month_v5",
        val subsCheckOffer: String = "freetrial",
    ) {

        // Nulls become empty strings and are then filtered out with blank ones, so sixMonthSub =
        // null with extraSkus = ["x"] gives [monthly, yearly, "x"]. Duplicates are kept here.
        fun getList(): List<String> {
            return mutableListOf(monthlySub.orEmpty(), sixMonthSub.orEmpty(), yearlySub.orEmpty()).apply { addAll(extraSkus) }.filter { it.isNotBlank() }
        }

        // Applies the same null and blank filtering to the lifetime ID plus extraProductSkus.
        fun getProductList(): List<String> {
            return mutableListOf(lifeTimeSku.orEmpty()).apply { addAll(extraProductSkus) }.filter { it.isNotBlank() }
        }


        // In win-back mode the win-back values take precedence when they are set.
        fun getIntroductoryTime(): Long? {
            // Example: with win-back active and winbackIntroductoryTime null, the result is
            // introductoryTime, which defaults to 300000 ms.
            return if (BillingManager.isWinBackActive()) winbackIntroductoryTime ?: introductoryTime else introductoryTime
        }

        // When win-back mode is off, winBackSku is ignored even if set.
        fun getYearlyIntroductorySub(): String? {
            return if (BillingManager.isWinBackActive()) winBackSku ?: yearlyIntroductorySub else yearlyIntroductorySub
        }

        // This is checked separately from the SKU, so in win-back mode a set winBackSkuOffer can
        // pair with the plain yearlyIntroductorySub when winBackSku is null.
        fun getYearlyIntroductorySubOffer(): String? {
            return if (BillingManager.isWinBackActive()) winBackSkuOffer ?: yearlyIntroductorySubOffer else yearlyIntroductorySubOffer
        }
    }

}
