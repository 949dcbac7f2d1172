/*
 * Robolectric tests for the home tag screens: the banned-tag checker, presets, top tags, trending
 * tag groups, and daily-tag and important-day views. Helpers host a fragment in a BaseActivity and
 * poll with waitFor until async results show. They lay out RecyclerViews so rows are bound, and
 * they write seed data into the app's data cache, which has to happen before the screen is shown.
 * The App database, WorkManager and test purchases are shared between tests, so the billing test
 * clears its purchase in a finally block.
 */
package lanrozo.app.fragments.homepage

import android.content.ClipboardManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.billing.GplibPreferences
import app.jalvirex.TopTagsFragment
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import dravirio.soc.src.buypage.BuyPageDialog
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.taglist.TagListActivity
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.customview.DailyTagsView
import lanrozo.app.customview.ImpDaysView
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.enums.TagListActions
import lanrozo.app.fragments.dialogs.TagPoolDialog
import lanrozo.app.fragments.homepage.trendingtagcollection.HomeTrendingTagCollectionFragment
import lanrozo.app.models.DailyTagModel
import lanrozo.app.models.ImportantDaysModel
import lanrozo.app.models.PresetCategory
import lanrozo.app.models.PresetCollection
import lanrozo.app.models.PresetHashtags
import lanrozo.app.models.TopTagsModel
import lanrozo.app.models.TopTrendCollectionsModel
import lanrozo.app.repository.TagRepository
import lanrozo.app.tap
import lanrozo.app.util.GeneralUtil
import lanrozo.app.workers.TagFinderWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodels.HomeViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TagsScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * commitNow attaches the fragment synchronously, so requireView has a view to return once the
     * looper is idled.
     */
    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
    }

    /**
     * Tries up to 200 times, idling and sleeping 20 ms between checks, which is about four seconds
     * plus idle time, and then fails the test.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /**
     * Lays the list out at 1080 by 4000 so rows get bound; a position that is not bound after
     * layout makes the !! throw.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Replaces the cached rows of that type with one row per item, each stored as gson JSON with
     * its list index as order; runBlocking waits for the write to finish.
     */
    private fun cache(type: DataCacheEntityTypeRM, data: List<Any>) = runBlocking {
        App.instance.database.dataCacheDao().deleteAndUpdate(
            listOf(type), data.mapIndexed { i, it -> DataCacheEntity(type = type, data = GeneralUtil.gson.toJson(it), order = i) }
        )
    }

    /**
     * Null until the checker has shown its pool dialog in the screen's parent fragment manager.
     */
    private fun poolDialog(screen: Fragment) = screen.parentFragmentManager.findFragmentByTag("TagPoolDialog") as TagPoolDialog?

    private fun TagCollectionView.tags() = getTagList().map { it.trimStart('#') }

    @Test
    fun checkerSplitsATextIntoNormalAndBannedTags() {
        val checker = HomeCheckerFragment()
        val view = show(checker)
        // "Summer" has no # and is ignored; the normal tags travel and sunset and the banned tags
        // f4f and alone each keep their order from the text.
        view.findViewById<EditText>(R.id.et_checkban).setText("Summer #travel #f4f #sunset #alone")
        view.findViewById<View>(R.id.bt_check_tags).performClick()
        waitFor { poolDialog(checker)?.view != null }
        val dialog = poolDialog(checker)!!.requireView()
        assertEquals(listOf("travel", "sunset"), dialog.findViewById<TagCollectionView>(R.id.tag_collection).tags())
        assertEquals(listOf("f4f", "alone"), dialog.findViewById<TagCollectionView>(R.id.tag_collection_banned).tags())
    }

    @Test
    fun checkerRefusesTextWithoutHashtagsAndSearchesBannedTagsByKeyword() {
        val checker = HomeCheckerFragment()
        val view = show(checker)
        // Text with no hashtags only raises a toast and opens no dialog.
        view.findViewById<EditText>(R.id.et_checkban).setText("no tags here")
        view.findViewById<View>(R.id.bt_check_tags).performClick()
        idle()
        assertEquals(App.instance.getString(R.string.no_tag_in_text_to_check), ShadowToast.getTextOfLatestToast())
        assertNull(poolDialog(checker))

        val header = view.findViewById<TextView>(R.id.tv_header3)
        // The keyword "like" must list the banned tags like4like and likeforlike under the found
        // header, and "zzqq" must show the no-results header and hide the banned list.
        view.findViewById<EditText>(R.id.tag_search).setText("like")
        view.findViewById<View>(R.id.bt_search_tags).performClick()
        waitFor { header.text == App.instance.getString(R.string.banned_tags_found) }
        assertEquals(listOf("like4like", "likeforlike"), view.findViewById<TagCollectionView>(R.id.banned_tags).tags())

        view.findViewById<EditText>(R.id.tag_search).setText("zzqq")
        view.findViewById<View>(R.id.bt_search_tags).performClick()
        waitFor { header.text == App.instance.getString(R.string.no_banneds_search) }
        assertEquals(View.GONE, view.findViewById<View>(R.id.banned_tags).visibility)
    }

    /**
     * One category, Travel, with two collections; the search and drag tests rely on their titles
     * and tags.
     */
    private val presets = PresetHashtags(listOf(PresetCategory("Travel", "travel.png", listOf(
        PresetCollection("Beach days", listOf("beach", "sunset", "waves"), "c1", 3, 4),
        PresetCollection("City trips", listOf("citybreak", "streetphotography"), "c2", 1, 2),
    ), "cat1")))

    @Test
    fun presetCategoryOpensItsSets() {
        cache(DataCacheEntityTypeRM.PRESETS, listOf(presets))
        val fragment = HomePresetsFragment()
        val list = show(fragment).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals("Travel", list.row(0).findViewById<TextView>(R.id.tv_title).text)
        // Tapping the category starts TagListActivity, and building an activity from that intent
        // shows the category title and both collections.
        list.row(0).performClick()

        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val sets = Robolectric.buildActivity(TagListActivity::class.java, intent).setup().get()
        assertEquals("Travel", sets.title)
        val rows = sets.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(listOf("beach", "sunset", "waves"), rows.row(0).findViewById<TagCollectionView>(R.id.tag_collection).tags())
    }

    @Test
    fun presetSearchShowsTheSetsThatMatchByTitleOrTag() {
        cache(DataCacheEntityTypeRM.PRESETS, listOf(presets))
        val fragment = HomePresetsFragment()
        val list = show(fragment).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 1 }
        // searchText lives in the activity-scoped HomeViewModel. "street" matches only City trips
        // through its tag streetphotography, and "nomatch" shows the no-data view.
        val homeViewModel = ViewModelProvider(fragment.requireActivity() as FragmentActivity)[HomeViewModel::class.java]
        homeViewModel.searchText.value = "street"
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf("citybreak", "streetphotography"), list.row(0).findViewById<TagCollectionView>(R.id.tag_collection).tags())
        homeViewModel.searchText.value = "nomatch"
        idle()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.ly_nodata).visibility)
    }

    @Test
    fun presetCategoryDraggedByItsImageStaysWhereItIsDropped() {
        val food = PresetCategory("Food", "food.png", listOf(PresetCollection("Brunch", listOf("brunch"), "c3", 1, 1)), "cat2")
        cache(DataCacheEntityTypeRM.PRESETS, listOf(PresetHashtags(presets.categories + food)))
        val list = show(HomePresetsFragment()).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 2 }
        val row = list.row(0)
        // Builds a touch at x 20, with y moved by the given number of row heights, and sends it to
        // the list.
        fun touch(action: Int, rows: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 20f, 20f + row.height * rows, 0)
            .also { list.dispatchTouchEvent(it); it.recycle() }
        // Holding the press for a second starts the long press before any move.
        touch(MotionEvent.ACTION_DOWN, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A small move starts the drag. Moving to 1.5 row heights puts the Travel row over the
        // Food row, so the two swap. The second idle lets the drop settle.
        touch(MotionEvent.ACTION_MOVE, 0.2f)
        list.row(0)
        touch(MotionEvent.ACTION_MOVE, 1.5f)
        touch(MotionEvent.ACTION_UP, 1.5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Rebinding every row reads titles from the adapter's data, so the test checks that the
        // data moved and not just the views.
        list.adapter!!.notifyDataSetChanged()
        assertEquals(listOf("Food", "Travel"), (0..1).map { list.row(it).findViewById<TextView>(R.id.tv_title).text })
    }

    @Test
    fun topTagsSortByPopularityDownThenUpThenBack() {
        // Popularity 0.2, 0.9 and 0.5 in cache order alpha, beta, gamma. The first click sorts
        // high to low (beta, gamma, alpha), the second low to high (alpha, gamma, beta), and the
        // third returns to cache order.
        cache(DataCacheEntityTypeRM.TOP_TAGS, listOf(TopTagsModel("alpha", 0.2, 0), TopTagsModel("beta", 0.9, 1), TopTagsModel("gamma", 0.5, 2)))
        val view = show(TopTagsFragment())
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 3 }
        fun order() = (0..2).map { list.row(it).findViewById<TextView>(R.id.chip_view).text.toString() }
        assertEquals(listOf("#alpha", "#beta", "#gamma"), order())
        val sort = view.findViewById<View>(R.id.popularity)
        sort.performClick()
        assertEquals(listOf("#beta", "#gamma", "#alpha"), order())
        sort.performClick()
        assertEquals(listOf("#alpha", "#gamma", "#beta"), order())
        sort.performClick()
        assertEquals(listOf("#alpha", "#beta", "#gamma"), order())
    }

    @Test
    fun tagGroupsShowCachedSetsAndASearchShowsRelatedSets() {
        cache(DataCacheEntityTypeRM.TRENDING_COLLECTIONS, listOf(TopTrendCollectionsModel(listOf("#mountains", "#hiking"), 7, 8, 0)))
        val fragment = HomeTrendingTagCollectionFragment()
        val view = show(fragment)
        // The idle lets the tab screen create its TrendingCollectionsFragment child, found here by
        // class name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val trending = fragment.childFragmentManager.fragments.first { it.javaClass.simpleName == "TrendingCollectionsFragment" }
        val list = trending.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("mountains", "hiking"), list.row(0).findViewById<TagCollectionView>(R.id.tag_collection).tags())

        // A search term switches the screen to recyclerViewSearch and hides the pager, with at
        // least one result holding "beach".
        ViewModelProvider(fragment.requireActivity())[HomeViewModel::class.java].searchText.value = "beach"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val found = view.findViewById<RecyclerView>(R.id.recyclerViewSearch)
        waitFor { (found.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_pager).visibility)
        assertEquals(true, found.row(0).findViewById<TagCollectionView>(R.id.tag_collection).tags().contains("beach"))
    }

    @Test
    fun tagGroupRowsFromTheBlurPositionAreBlurredOnlyWithoutAPurchase() {
        // Four cached groups, so a fourth row exists at position 3.
        cache(DataCacheEntityTypeRM.TRENDING_COLLECTIONS, (1..4).map { TopTrendCollectionsModel(listOf("#set$it", "#tag$it"), 7, 8, it) })
        val fragment = HomeTrendingTagCollectionFragment()
        show(fragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val trending = fragment.childFragmentManager.fragments.first { it.javaClass.simpleName == "TrendingCollectionsFragment" }
        val list = trending.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 4 }
        // Taps Copy on the fourth row (position 3, the default blur position) of the open screen and tells whether the buy page opened.
        fun copyOfFourthRowOpensTheBuyPage(): Boolean {
            list.row(3).findViewWithTag<View>(TagListActions.COPY).tap()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            return fragment.parentFragmentManager.fragments.any { it is BuyPageDialog }
        }
        assertTrue(copyOfFourthRowOpensTheBuyPage())

        // The premium check and idle run before the test purchase is recorded. After the purchase,
        // Copy must not open the buy page and must copy that row's tags.
        BillingManager.isPremium()
        idle()
        val purchase = BillingClient.recordTestPurchase("hm_pro_month")
        try {
            idle()
            assertTrue(BillingManager.isPremium())
            assertFalse(copyOfFourthRowOpensTheBuyPage())
            val clip = App.instance.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
            assertTrue(clip, clip.contains("#set4"))
        } finally {
            // The finally block clears the purchase and its token record, so later checks and
            // tests are not premium.
            GplibPreferences.requireInstance().setTokenVerification(purchase.purchaseToken, 0, System.currentTimeMillis())
            BillingClient.clearTestPurchases()
        }
        assertFalse(BillingManager.isPremium())
    }

    /**
     * First waits until any earlier TagFinderWorker run has finished, so its result is not read by
     * mistake. After the click it waits until at least one run exists and all have finished, then
     * returns the first result's title, or null.
     */
    private fun searchedTagAfter(click: () -> Unit): String? {
        val work = WorkManager.getInstance(App.instance)
        waitFor { work.getWorkInfosForUniqueWork(TagFinderWorker.uniqueWorkName).get().all { it.state.isFinished } }
        click()
        waitFor { work.getWorkInfosForUniqueWork(TagFinderWorker.uniqueWorkName).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        return TagRepository.tagFinderResult.value?.first?.tagEntity?.title
    }

    @Test
    fun dailyTagAndImportantDayClicksQueueASearch() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The tags appear as "#sunset #travel " with a trailing space, and each tag has its own
        // clickable span. Clicking the span that starts at "#travel" must queue a search for
        // "travel".
        val daily = DailyTagsView(activity).apply { bindData(DailyTagModel("Monday", null, listOf("sunset", "travel"))) }
        val text = daily.findViewById<TextView>(R.id.tv_text_tags)
        val spanned = text.text as Spanned
        assertEquals("#sunset #travel ", spanned.toString())
        val travel = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).first { spanned.getSpanStart(it) == spanned.indexOf("#travel") }
        assertEquals("travel", searchedTagAfter { travel.onClick(text) })

        // The important day shows its tag, and clicking main_content queues a search for it
        // without the #.
        val day = ImpDaysView(activity).apply { bindData(ImportantDaysModel("12-25", "Beach Day", "#beach")) }
        assertEquals("#beach", day.findViewById<TextView>(R.id.tv_text_tag).text.toString())
        assertEquals("beach", searchedTagAfter { day.findViewById<View>(R.id.main_content).performClick() })
    }
}
