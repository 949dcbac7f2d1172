/*
 * Drives BillingManager's gates, its buy page and the subscription offer dialog inside Robolectric
 * activities. Each test builds its host after a premium check and a looper drain, opens a dialog
 * and reads its views. The last test records a purchase, checks the premium state, the analytics
 * events and a restore, then rejects the token and clears the purchase.
 */
package billing

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.billing.GplibPreferences
import com.android.billingclient.api.BillingClient
import dravirio.soc.src.buypage.BuyPageDialog
import dravirio.soc.src.buypage.BuyPageDialog2
import hashtagmanager.app.R
import lanrozo.app.App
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Premium gates, the buy page and the offer dialog over the Play Billing stand-in. The billing
 * engine is one per process, so the steps run in name order and the purchase comes last.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BillingManagerTest {

    /**
     * Runs everything posted to the main looper so far, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host(): BaseActivity {
        // Draining the looper after this call lets whatever it posts run before the activity is
        // built.
        BillingManager.isPremium()
        idle()
        return Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    }

    /**
     * The dialog under test is the most recently added fragment.
     */
    private fun openedDialog(activity: BaseActivity) = activity.supportFragmentManager.fragments.last()

    private fun View.text(card: Int, id: Int) = findViewById<View>(card).findViewById<TextView>(id).text.toString()

    @Test
    fun a_aGateOpensTheBuyPageWithTheCataloguesThreePlans() {
        val activity = host()
        assertFalse(BillingManager.isPremium())
        BillingManager.openPaywall(activity, "font_copy")
        idle()
        val view = (openedDialog(activity) as BuyPageDialog).requireView()
        val cards = listOf(R.id.price_layout_1, R.id.price_layout_2, R.id.price_layout_3)
        // The three price cards run from yearly to monthly.
        assertEquals(listOf("Yearly", "6 months", "Monthly"), cards.map { view.text(it, R.id.tv_price_exp) })
        assertEquals(listOf("$39.99", "$24.99", "$5.99"), cards.map { view.text(it, R.id.tv_price_total) })
        // Yearly 39.99 against monthly 5.99 times 12, which is 71.88, costs 55.6%, so the saving
        // shows as 44%.
        assertEquals("Save 44%", view.text(R.id.price_layout_1, R.id.tv_price_save))
        assertEquals("3-day free trial", view.findViewById<TextView>(R.id.tv_free_trial).text.toString())
    }

    @Test
    fun c_theOfferDialogCountsDownAndCloses() {
        val activity = host()
        // The countdown lasts 5000 ms.
        val dialog = BillingManager.subscriptionManager.showOfferDialog(
            activity, "test", "hm_pro_12_month_v9", "introductory", 5000L, null, null
        )
        idle()
        val view = dialog.requireView()
        assertEquals("50% OFF", view.findViewById<TextView>(R.id.tv_discount_title).text.toString())
        // Right after opening, the timer already shows 4 seconds left; 2 more seconds bring it to
        // 00:02.
        assertEquals("00:04", view.findViewById<TextView>(R.id.tv_timer).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:02", view.findViewById<TextView>(R.id.tv_timer).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // After 6 seconds in all, the 5-second countdown is over and the dialog has removed
        // itself.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun d_aTestsOwnPurchaseOpensTheGateAndClosesTheBuyPageUntilTheServerRejectsIt() {
        val activity = host()
        BillingManager.openPaywall(activity, "homepage_topro")
        idle()
        val dialog = openedDialog(activity) as BuyPageDialog
        App.instance.socAnalytics
        Thread.sleep(5)
        // Recording the yearly product as a purchase must open the gate, set the buyer state and
        // close the open buy page.
        val purchase = BillingClient.recordTestPurchase("hm_pro_12_month")
        idle()
        assertTrue(BillingManager.isPremium())
        assertEquals(true, App.instance.tagRepository.buyerState.value)
        assertFalse(dialog.isAdded)
        val buyPage = App.instance.analytics.events.filter { it.second?.getString("from") == "homepage_topro" }
        // The buy page logs one open and one close event with its from value, and the close event
        // records that the user is subscribed.
        assertEquals(listOf("buy_pro_open", "buy_pro_close"), buyPage.map { it.first })
        assertEquals("true", buyPage[1].second!!.getString("is_subscribed"))
        // The purchase is logged once, with its order id, price and the yearly plan's trial.
        fun logged() = App.instance.analytics.events.filter { it.second?.getString("transaction_id") == purchase.orderId }
        // The purchase event is logged off the main thread, so this polls for up to 250 × 20 ms =
        // 5 s.
        for (i in 0 until 250) if (logged().isEmpty()) Thread.sleep(20)
        // Restoring must not log the purchase again, so after the restore exactly one purchase
        // event must remain.
        BillingManager.restorePurchases(activity)
        idle()
        Thread.sleep(200)
        assertEquals(listOf("purchase"), logged().map { it.first })
        assertEquals(39.99, logged()[0].second!!.getDouble("value"), 0.001)
        // The yearly plan's free trial is logged as is_trial = 1.
        assertEquals(1L, logged()[0].second!!.getLong("is_trial"))

        // A verification result stored for the token and cleared test purchases must close the
        // gate again.
        GplibPreferences.requireInstance().setTokenVerification(purchase.purchaseToken, 0, System.currentTimeMillis())
        BillingClient.clearTestPurchases()
        assertFalse(BillingManager.isPremium())
    }
}
