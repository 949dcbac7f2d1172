/*
 * Drives the home screen through finger input and Back presses, checking the toolbar title, open
 * tools and when the activity finishes. It also checks that a home-info message in Firebase Remote
 * Config is shown only once across two starts. Each test marks onboarding done first, and each
 * test's remote defaults are cleared after it.
 */
package lanrozo.app.activities.homepage

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.tap
import lanrozo.app.activities.publicpage.SplashActivity
import lanrozo.app.ai.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Before
    fun onboarded() {
        App.instance.dataProvider.profile.stepsDone = true
    }

    @After
    fun noRemoteValues() {
        // Clears the remote defaults, so homeInfo does not reach later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    private fun startHome(): HomePageActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Home is built from the intent the splash started, as at a real launch.
        val home = Robolectric.buildActivity(HomePageActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        return home
    }

    @Test
    fun backClosesTheOpenToolBeforeLeavingAndTheTitleFollows() {
        val home = startHome()
        val title = { home.findViewById<Toolbar>(R.id.toolbar).title.toString() }
        assertEquals("Tools", title())

        val menus = home.findViewById<ViewGroup>(R.id.ly_menus)
        // The tool row is found by its header text, not by its position.
        val idea = (0 until menus.childCount).map { menus.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_text_header).text == "Idea Generator" }
        idea.findViewById<View>(R.id.main_content).tap()
        assertEquals("Idea Generator", title())

        // The first Back closes the open tool and returns to the menu without finishing the
        // activity.
        home.onBackPressed()
        idle()
        assertEquals("Tools", title())
        assertTrue(home.findViewById<ViewGroup>(R.id.ly_menus).isShown)
        assertFalse(home.isFinishing)

        // A finger swipe to the next tab shows that tab's title.
        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        // Each swipe moves one tab to the right, and the title changes with it.
        for (expected in listOf("Hashtag Tools", "Hashtag Finder")) { pager.swipeLeft(); assertEquals(expected, title()) }

        // A tab rebuilt after the pager moved far from it still leaves on the next Back.
        for (page in listOf(4, 0)) { pager.setCurrentItem(page, false); idle() }
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** Drags a finger from the right edge to the left one and lifts it, then lets the page settle over the frames a screen would draw. */
    private fun ViewPager.swipeLeft() {
        val start = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Over 11 events at 10 ms intervals, x runs from 0.9 to 0.1 of the width; for example,
            // on a width of 1000 it goes from 900 down to 100.
            val event = MotionEvent.obtain(start, start + step * 10, action, width * (0.9f - step * 0.08f), height / 2f, 0)
            dispatchTouchEvent(event)
            event.recycle()
        }
        // Sixty 16 ms frames make about 960 ms; computeScroll is called each frame to advance the
        // pager's settle scroll.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); computeScroll() }
    }

    @Test
    fun homeInfoIsShownOnce() {
        // The news1 message comes from remote defaults, as a fetched value would.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("homeInfo" to """{"key":"news1","message":"New fonts are here"}"""))
        startHome()
        startHome()
        val shown = ShadowDialog.getShownDialogs().filter {
            it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "New fonts are here"
        }
        // Two starts show the message in one dialog only, so its key is remembered after the first
        // start.
        assertEquals(1, shown.size)
    }
}
