/*
 * Robolectric test of SocAppAnalytics on a plain Application, with null passed where Play Store
 * referrer details would come from. It expects no referrer data, and that logging the same
 * purchase twice gives a single purchase event for that transaction id.
 */
package quanovel.app

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocAppAnalyticsTest {

    @Test
    fun withoutPlayStoreNoReferrerAndEachPurchaseIsLoggedOnce() {
        val app = RuntimeEnvironment.getApplication()
        val analytics = FirebaseAnalytics.getInstance(app)
        // Reports every transaction as not yet logged, so any suppression of the second purchase
        // has to come from SocAppAnalytics itself.
        val notLogged = object : CheckEventLoggedProvider {
            override suspend fun isEventLogged(transactionId: String) = false
        }
        val socAnalytics = SocAppAnalytics.getOrCreate({ app }, analytics, null, notLogged)
        assertNull(socAnalytics.getIrData())

        fun log() = socAnalytics.logPurchaseEvent(
            System.currentTimeMillis() + 1000, "GPA.1234..0", "USD", 39.99, 39.99, "hm_pro_12_month", "Pro",
            1, 1, false, false, true, true, "subs", "year", "app"
        )
        fun purchases() = analytics.events.count {
            it.first == "purchase" && it.second?.getString(FirebaseAnalytics.Param.TRANSACTION_ID) == "GPA.1234..0"
        }
        // The event can be recorded after logPurchaseEvent returns, so the first is awaited by
        // polling for up to 5 seconds. The repeat is then given 200 ms to appear before counting.
        log()
        val deadline = System.currentTimeMillis() + 5000
        while (purchases() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(100)
        log()
        Thread.sleep(200)
        assertEquals(1, purchases())
    }
}
