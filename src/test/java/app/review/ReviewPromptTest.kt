/*
 * Drives App.requestReview against Play's FakeReviewManager and decides whether the card was shown
 * by checking whether SocRatePrefs.lastShownTime moved. Before each request the test writes the
 * install time, open count and last-shown time straight into the prompt's preferences. Each case
 * breaks one of the declared limits, and a final case passes all of them.
 */
package app.review

import android.content.Context
import android.os.Looper
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import socratepopup.app.prefs.SocRatePrefs
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The review card asked for by the app (App.requestReview) under the limits it declares. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ReviewPromptTest.PlayTestReviewManager::class],
    instrumentedPackages = ["com.google.android.play.core.review"]
)
class ReviewPromptTest {

    /** Play's own test review manager in place of the Play Store's service. */
    @Implements(ReviewManagerFactory::class)
    class PlayTestReviewManager {
        /**
         * Robolectric calls this static in place of ReviewManagerFactory.create; the package is
         * listed in instrumentedPackages because only instrumented classes can be shadowed.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = FakeReviewManager(context)
        }
    }

    /**
     * One day in milliseconds, 86,400,000; Int days times this Long gives a Long, so the offsets
     * cannot overflow.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    /** Stores what the review prompt remembers after [days] of use, [opens] starts and a prompt [lastShownDaysAgo]. */
    private fun usedFor(days: Int, opens: Int, lastShownDaysAgo: Int) {
        val now = System.currentTimeMillis()
        // commit writes the values at once, so they are stored before requestReview reads them;
        // for example, days = 5 sets install_time to now minus 432,000,000 ms.
        App.instance.getSharedPreferences("soc_rate_prefs", Context.MODE_PRIVATE).edit()
            .putLong("install_time", now - days * day)
            .putInt("app_open_times", opens)
            .putLong("last_shown_time", now - lastShownDaysAgo * day)
            .commit()
    }

    /** Asks for the review card as the app does and tells whether it was shown. */
    private fun asked(activity: BaseActivity): Boolean {
        val prefs = SocRatePrefs.getInstance(App.instance)
        val before = prefs.lastShownTime
        App.instance.requestReview(activity)
        // Three seconds of main-looper time let delayed and posted review work finish before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A changed lastShownTime is the only sign used that the card was shown.
        return prefs.lastShownTime != before
    }

    @Test
    fun promptShowsOnlyOnceItsDaysAndOpensAreReached() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The declared limits: installed more than 1 day, opened more than 3 times, last asked
        // more than 2 days ago.
        usedFor(days = 0, opens = 10, lastShownDaysAgo = 10)
        // Installed 0 days ago fails the more-than-1-day limit, even though the open count and
        // last prompt pass.
        assertEquals(false, asked(activity))
        usedFor(days = 5, opens = 3, lastShownDaysAgo = 10)
        // Exactly 3 opens is not more than 3.
        assertEquals(false, asked(activity))
        usedFor(days = 5, opens = 10, lastShownDaysAgo = 1)
        // Shown 1 day ago is within the 2-day limit.
        assertEquals(false, asked(activity))
        usedFor(days = 5, opens = 4, lastShownDaysAgo = 3)
        // 5 days, 4 opens and 3 days since the last prompt pass all three limits, so the card
        // appears.
        assertEquals(true, asked(activity))
    }
}
