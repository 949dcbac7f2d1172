package dravirio.soc.src

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.GplibPreferences
import com.android.billingclient.api.BillingClient
import com.google.firebase.functions.FirebaseFunctions
import dravirio.soc.src.buypage.BuyPageDialog
import dravirio.soc.src.buypage.BuyPageDialog2
import dravirio.soc.src.buypage.GPProDialogContentModel
import dravirio.soc.src.buypage.GPProDialogInfoContainer
import dravirio.soc.src.models.GPAdsModel
import dravirio.soc.src.models.SubsEventData
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The billing engine and its buy pages over the Play Billing stand-in. The engine is one per
 * process, so the steps run in name order and the purchase comes last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BillingEngineTest {

    private val callbacks = object : SocRateCallbacks {
        override fun isReady() = true
        override fun logEvent(event: SubsEventData) {}
        override fun startTracking() {}
        override fun stopTracking() {}
        override fun reset() {}
        override fun clearCache() {}
        override val adsModel: GPAdsModel? = null
        override val country = "hm_pro_month_v3"
        override val region = "hm_pro_6_month"
        override val version_name = "hm_pro_12_month"
        override val trialDays = 0L
        override val timestamp = -1L
        override val planName = ""
        override val priceAndCurrency = "hm_pro_12_month_v5" to "freetrial"
        override val language = "vertical"
        override val refreshToken: String? = null
        override fun setCountry(v: String) {}
        override fun setPlanName(v: String) {}
        override fun reportError(e: Exception) {}
        override fun launchRestore(activity: Activity) {}
        override fun launchPurchase(activity: Activity) {}
        override fun launchUpgrade(activity: Activity) {}
    }

    private fun manager(): SubscriptionManager {
        val manager = SubscriptionManager.getOrCreate(
            { RuntimeEnvironment.getApplication() },
            listOf("hm_pro_12_month", "hm_pro_6_month", "hm_pro_month_v3", "hm_pro_12_month_v9"),
            listOf("hm_pro_lifetime_v1"), FirebaseFunctions.getInstance(), "device", callbacks, 0, 0, 0, 3
        )
        idle()
        return manager
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host() = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    private fun openBuyPage(manager: SubscriptionManager, activity: BaseActivity): BuyPageDialog {
        val page = GPProDialogContentModel("Unlimited hashtags", "", "", "", 1f, 0)
        val dialog = manager.showProDialog(activity, GPProDialogInfoContainer(listOf(page)), "test", null)
        idle()
        return dialog
    }

    private fun View.text(card: Int, id: Int) = findViewById<View>(card).findViewById<TextView>(id).text.toString()

    @Test
    fun a_listsTheCatalogueProductsAndNoPurchase() {
        val manager = manager()
        val plans = listOf("hm_pro_12_month", "hm_pro_6_month", "hm_pro_month_v3", "hm_pro_12_month_v9")
        assertTrue(manager.purchasePlans.value!!.keys.containsAll(plans))
        assertTrue(manager.hasFreeTrialOffer)
        assertEquals("$79.99", manager.purchaseProductPlans.value!!["hm_pro_lifetime_v1"]!!.oneTimePurchaseOfferDetails!!.formattedPrice)
        assertFalse(manager.isPremium)
    }

    @Test
    fun b_buyPageShowsTheThreePlansWithPricesAndSavings() {
        val view = openBuyPage(manager(), host()).requireView()
        val cards = listOf(R.id.price_layout_1, R.id.price_layout_2, R.id.price_layout_3)
        assertEquals(listOf("Yearly", "6 months", "Monthly"), cards.map { view.text(it, R.id.tv_price_exp) })
        assertEquals(listOf("$39.99", "$24.99", "$5.99"), cards.map { view.text(it, R.id.tv_price_total) })
        assertEquals("$3.33/month", view.text(R.id.price_layout_1, R.id.tv_price_month))
        assertEquals("Save 44%", view.text(R.id.price_layout_1, R.id.tv_price_save))
        assertEquals("3-day free trial", view.findViewById<TextView>(R.id.tv_free_trial).text.toString())
    }

    @Test
    fun c_buyingThroughTheStandInEndsUnpaid() {
        val manager = manager()
        val dialog = openBuyPage(manager, host())
        dialog.requireView().findViewById<View>(R.id.purchase_button).performClick()
        idle()
        assertFalse(manager.isPremium)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun d_offerDialogShowsTheDiscountCountsDownAndCloses() {
        val dialog = manager().showOfferDialog(host(), "test", "hm_pro_12_month_v9", "introductory", 5000L, null, null)
        idle()
        val view = dialog.requireView()
        assertEquals("50% OFF", view.findViewById<TextView>(R.id.tv_discount_title).text.toString())
        assertEquals("00:04", view.findViewById<TextView>(R.id.tv_timer).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:02", view.findViewById<TextView>(R.id.tv_timer).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun e_aTestsOwnPurchaseMakesPremiumAndClosesTheBuyPageUntilTheServerRejectsIt() {
        val manager = manager()
        val dialog = openBuyPage(manager, host())
        val purchase = BillingClient.recordTestPurchase("hm_pro_12_month")
        idle()
        assertTrue(manager.isPremium)
        assertFalse(dialog.isAdded)
        GplibPreferences.requireInstance().setTokenVerification(purchase.purchaseToken, 0, System.currentTimeMillis())
        BillingClient.clearTestPurchases()
        assertFalse(manager.isPremium)
    }
}
