/*
 * Launches SplashActivity, follows the activity it starts into HomePageActivity and checks that
 * every tab selects its pager page. It then prints the texts of all shown views on the home
 * screen.
 */
package lanrozo.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.homepage.HomePageTabBarLayout
import lanrozo.app.activities.publicpage.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app from its launcher activity and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashOpensHomeWithItsTabs() {
        // The steps are marked done, so the asserted route from the splash leads to the home page.
        App.instance.dataProvider.profile.stepsDone = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, next.component?.className)

        // The home activity is built from the intent the splash started, so it gets the same
        // extras.
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        // Runs work posted during setup, so the tabs and pager are in place.
        ShadowLooper.idleMainLooper()
        val tabs = home.findViewById<HomePageTabBarLayout>(hashtagmanager.app.R.id.tabLayout)
        val pager = home.findViewById<ViewPager>(hashtagmanager.app.R.id.view_pager)
        // The tab bar and the pager adapter must have the same number of entries.
        assertEquals(tabs.tabCount, pager.adapter?.count)
        assertTrue(tabs.tabCount >= 3)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)?.select()
            ShadowLooper.idleMainLooper()
            assertEquals(i, pager.currentItem)
        }
        println("Screen: " + visibleTexts(home.window.decorView).joinToString(" | "))
    }

    /**
     * Walks the view tree depth first. A subtree that is not shown is skipped whole, because
     * isShown is false whenever the view or any ancestor is not visible; blank texts are dropped.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
