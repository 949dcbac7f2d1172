/*
 * Robolectric tests for the tools tab and the hashtag tab of the home screen. Each tab should list
 * one row per menu entry, with hasGPT entries dropped unless GeneralUtil.isCountryAllowed() is
 * true, ordered by value. Tapping a row should put that entry's screen in the tab's container.
 * Both tests build this expected list and pass it to checkRows, which finds the menu and content
 * fragments by the tags given.
 */
package lanrozo.app.fragments.homepage.toolsmain

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.HashtagMenuItem
import lanrozo.app.customview.ToolMenuItem
import lanrozo.app.util.GeneralUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeMenusTest {

    /**
     * Runs the main looper's queued work, so posted fragment transactions and click handling take
     * effect before the next lookup or assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Taps each row of the tab's menu in turn and checks that the tab's container then holds that
     * row's screen; Back returns to the menu.
     */
    private fun checkRows(tab: Fragment, menuTag: String, contentTag: String, screens: List<Class<out Fragment>>) {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow attaches the tab at once; the idle after it lets the tab's own child
        // transactions run, so the menu can be found by menuTag.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        screens.forEachIndexed { index, screen ->
            val menu = tab.childFragmentManager.findFragmentByTag(menuTag)!!
            val rows = menu.requireView().findViewById<LinearLayout>(R.id.ly_menus)
            // Row count must equal the number of expected screens, so that row index and screens
            // index line up; a dropped GPT entry shrinks both lists alike.
            assertEquals(screens.size, rows.childCount)
            rows.getChildAt(index).findViewById<View>(R.id.main_content).performClick()
            idle()
            assertEquals(screen, tab.childFragmentManager.findFragmentByTag(contentTag)!!.javaClass)
            // Pops the opened screen so the next pass finds the menu again and taps the next row.
            tab.childFragmentManager.popBackStack()
            idle()
        }
    }

    @Test
    fun eachToolsRowOpensItsScreen() {
        // GPT entries stay only when the country is allowed, then sorting by value gives the order
        // the rows are expected in.
        val items = ToolMenuItem.values().filter { !it.hasGPT || GeneralUtil.isCountryAllowed() }.sortedBy { it.value }
        checkRows(HomeToolsMainFragment(), "toolmain", "toolcontent", items.map { it.fragment.javaClass })
    }

    @Test
    fun eachHashtagRowOpensItsScreen() {
        val items = HashtagMenuItem.values().filter { !it.hasGPT || GeneralUtil.isCountryAllowed() }.sortedBy { it.value }
        checkRows(HomeTagToolsMainFragment(), "tooltagmain", "tooltagcontent", items.map { it.fragment.javaClass })
    }
}
