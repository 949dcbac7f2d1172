/*
 * Tests the saved-data screens (My list, History, and My list inside the home page pager) against
 * a Room database that is reset before each test. Rows are inserted directly through savedDataDao,
 * the fragment is hosted in a fresh BaseActivity, and the tests poll the adapter until the
 * expected rows appear. The chip group filters by SavedDataType and HomeViewModel.searchText
 * filters by text. Both filters must hold together, even after new rows arrive or the tab is
 * changed. The types shown are read from SavedDataAdapter2.currentList.
 */
package lanrozo.app.fragments.homepage.tagcollection

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.homepage.HomeTabsPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.tap
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.SavedDataAdapter2
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.fragments.homepage.tagcollection.history.HomePageHistoryFragment
import lanrozo.app.fragments.homepage.tagcollection.list.HomePageMyListFragment
import lanrozo.app.models.QuoteModel
import lanrozo.app.appdata.room.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodels.HomeViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedDataScreensTest {

    /**
     * Set by show(); the tests pass it to ViewModelProvider to reach the same HomeViewModel the
     * fragment uses. Reading it before show() throws.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun freshDatabase() {
        // The database is cached per process; a fresh one on this test's application holds only its rows.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun show(fragment: Fragment): RecyclerView {
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Advances the clock 1.1 s so delayed loads run before the list is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return fragment.requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Each round advances the clock 50 ms and sleeps 20 ms, up to 200 rounds, so background Room
     * work can post its results.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /** Shows My list over [rows] and returns its chip group and the types it lists. */
    private fun showMyList(vararg rows: SavedDataEntity): Pair<ChipGroup, () -> List<SavedDataType>?> {
        // Rows are inserted before the fragment is created, so its first load already contains
        // them.
        runBlocking { App.instance.database.savedDataDao().insert(*rows) }
        val fragment = HomePageMyListFragment()
        val list = show(fragment)
        return fragment.requireView().findViewById<ChipGroup>(R.id.chip_group) to
            { (list.adapter as SavedDataAdapter2).currentList?.map { it.type } }
    }

    @Test
    fun aSavedQuoteIsInMyListAndFoundBySearch() {
        runBlocking {
            App.instance.database.savedDataDao().insert(
                SavedDataEntity.fromQuote(QuoteModel("Stay curious", "Ann", "life"), SavedDataSource.SAVED),
                SavedDataEntity.fromQuote(QuoteModel("Keep going", "Bob", "life"), SavedDataSource.SAVED)
            )
        }
        val list = show(HomePageMyListFragment())
        waitFor { list.adapter?.itemCount == 2 }
        ViewModelProvider(activity)[HomeViewModel::class.java].searchText.value = "curious"
        // Of the two quotes, only "Stay curious" contains "curious".
        waitFor { list.adapter?.itemCount == 1 }
    }

    @Test
    fun myListFollowsItsCheckedChipAfterASave() {
        val (chips, types) = showMyList(
            SavedDataEntity.fromQuote(QuoteModel("Stay curious", "Ann", "life"), SavedDataSource.SAVED),
            SavedDataEntity("t1", "#sun", SavedDataType.CAP_TO_TAG, SavedDataSource.SAVED, null, null, "#sun", null)
        )
        waitFor { types()?.size == 2 }
        // Chips are found by view tag: a type's id, or "all".
        chips.findViewWithTag<View>(SavedDataType.QUOTES.id).tap()
        waitFor { types() == listOf(SavedDataType.QUOTES) }
        chips.findViewWithTag<View>("all").tap()
        waitFor { types()?.size == 2 }
        chips.findViewWithTag<View>(SavedDataType.QUOTES.id).tap()
        waitFor { types() == listOf(SavedDataType.QUOTES) }

        // New rows arrive while the QUOTES chip is still checked.
        runBlocking {
            App.instance.database.savedDataDao().insert(
                SavedDataEntity("t2", "#sea", SavedDataType.CAP_TO_TAG, SavedDataSource.SAVED, null, null, "#sea", null),
                SavedDataEntity.fromQuote(QuoteModel("Keep going", "Bob", "life"), SavedDataSource.SAVED)
            )
        }
        waitFor { types()?.size == 2 }
        // Extra rounds give a late unfiltered update time to land; the list must still hold only
        // the two quotes.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(listOf(SavedDataType.QUOTES, SavedDataType.QUOTES), types())
    }

    @Test
    fun myListKeepsTheSearchAndTheCheckedChipTogether() {
        val (chips, types) = showMyList(
            SavedDataEntity.fromQuote(QuoteModel("Stay curious", "Ann", "life"), SavedDataSource.SAVED),
            SavedDataEntity.fromQuote(QuoteModel("Keep going", "Bob", "life"), SavedDataSource.SAVED),
            SavedDataEntity("t1", "#curious", SavedDataType.CAP_TO_TAG, SavedDataSource.SAVED, null, null, "#curious", null)
        )
        waitFor { types()?.size == 3 }
        chips.findViewWithTag<View>(SavedDataType.QUOTES.id).tap()
        // The QUOTES chip alone leaves the two quotes.
        waitFor { types()?.size == 2 }
        ViewModelProvider(activity)[HomeViewModel::class.java].searchText.value = "curious"
        // Adding the search leaves the one quote that contains "curious".
        waitFor { types() == listOf(SavedDataType.QUOTES) }
        chips.findViewWithTag<View>("all").tap()
        // Switching to "all" keeps the search, so the result is the quote plus the "#curious" row,
        // two in total.
        waitFor { types()?.size == 2 }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(2, types()?.size)
    }

    @Test
    fun historyListsOnlyHistoryRows() {
        runBlocking {
            App.instance.database.savedDataDao().insert(
                SavedDataEntity("h1", "#sun #sea", SavedDataType.CAP_TO_TAG, SavedDataSource.HISTORY, null, null, "#sun #sea", null),
                SavedDataEntity("s1", "#snow", SavedDataType.CAP_TO_TAG, SavedDataSource.SAVED, null, null, "#snow", null)
            )
        }
        val list = show(HomePageHistoryFragment())
        // Only the HISTORY row "h1" is expected; the SAVED row must not appear.
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        // A tag-caption row keeps its quote and short-caption parts hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.q_cap, R.id.short_cap).map { row.findViewById<View>(it).visibility })
    }

    @Test
    fun aSearchTypedOnHashtagGroupsDoesNotFilterMyListLater() {
        runBlocking {
            App.instance.database.savedDataDao().insert(
                SavedDataEntity.fromQuote(QuoteModel("Stay curious", "Ann", "life"), SavedDataSource.SAVED),
                SavedDataEntity.fromQuote(QuoteModel("Keep going", "Bob", "life"), SavedDataSource.SAVED),
                SavedDataEntity("t1", "#sea", SavedDataType.CAP_TO_TAG, SavedDataSource.SAVED, null, null, "#sea", null)
            )
        }
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        // Page 1 is selected without animation, so it becomes current at once.
        pager.setCurrentItem(1, false)
        // The current fragment is looked up on every call rather than once, because it can change
        // after a menu opens.
        val tab = { (pager.adapter as HomeTabsPagerAdapter).getCurrentFragment()!!.requireView() }
        // Finds the menu row whose header text matches the name and taps its main content.
        val openMenu = { name: String ->
            val menus = tab().findViewById<ViewGroup>(R.id.ly_menus)
            (0 until menus.childCount).map { menus.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_text_header).text == name }.findViewById<View>(R.id.main_content).tap()
        }
        openMenu("Hashtag Groups")
        // The search is typed while Hashtag Groups is open, then back leaves that screen.
        home.findViewById<EditText>(R.id.search_bar).setText("sun")
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        openMenu("My List")
        val list = tab().findViewById<RecyclerView>(R.id.recyclerView)
        // All three rows show, although "sun" would match none of them, so the earlier search does
        // not carry over.
        waitFor { list.adapter?.itemCount == 3 }
        tab().findViewById<ChipGroup>(R.id.chip_group).findViewWithTag<View>(SavedDataType.QUOTES.id).tap()
        waitFor { (list.adapter as SavedDataAdapter2).currentList?.map { it.type } == listOf(SavedDataType.QUOTES, SavedDataType.QUOTES) }
    }
}
