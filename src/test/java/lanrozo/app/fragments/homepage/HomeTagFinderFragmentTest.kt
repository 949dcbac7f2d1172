/*
 * Drives the tag finder home fragment and its result screen with Robolectric, from typing or
 * clicking a tag through to the copy, save and buy-page behavior on the result screen. Each test
 * hosts a fresh HomeTagFinderFragment in a BaseActivity and acts on its views. Searches run as
 * unique TagFinderWorker work, so the tests poll WorkManager until that work finishes, then read
 * the started intent. The result screen is built from that intent's "input" extra, a Gson-encoded
 * TagFinderResultModel. The saved-tag pool is the shared App.instance.tagRepository, which the
 * chip tests reset before use.
 */
package lanrozo.app.fragments.homepage

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dravirio.soc.src.buypage.BuyPageDialog
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.tagview.TagsResultViewActivity
import lanrozo.app.appdata.room.models.TagRDataModel
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.appdata.room.tables.Words
import lanrozo.app.callables.output.CollectionsInfoOutput
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.TagListActions
import lanrozo.app.models.TagFinderResultModel
import lanrozo.app.tap
import lanrozo.app.util.DimensionUtils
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTagFinderFragmentTest {

    /**
     * Adds the fragment to the activity's content frame with commitNow and then drains the main
     * looper, so the fragment's view exists and its posted work has run before a test touches it.
     */
    private fun startFinder(): Pair<BaseActivity, HomeTagFinderFragment> {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = HomeTagFinderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /**
     * Polls up to 250 rounds. Each round advances the main looper clock by 50 ms and then sleeps
     * 20 ms of real time, so background threads such as WorkManager and Room can make progress.
     * That gives at most about 12.5 s of looper time and 5 s of wall time before the test fails.
     * The check runs after idling, so a result posted back to the main thread is seen in the same
     * round.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    private fun waitForSearch() {
        val work = WorkManager.getInstance(App.instance)
        // An empty list means the work is not enqueued yet, so it must not count as done. Any
        // finished state (succeeded, failed or cancelled) ends the wait, so a failed search
        // surfaces later as a missing intent rather than a timeout.
        waitFor { work.getWorkInfosForUniqueWork(TagFinderWorker.uniqueWorkName).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        // One more idle delivers what the finished worker posted to the main thread, such as
        // starting the result activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first related set's card on the result screen, laid out so it can be touched. */
    private fun firstRelatedSet(screen: TagsResultViewActivity) = screen.findViewById<RecyclerView>(R.id.recyclerView).apply {
        // Under Robolectric the RecyclerView binds no holders until it is measured and laid out. A
        // fixed 1080×4000 box lets position 0 bind; without it findViewHolderForAdapterPosition
        // returns null and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }.findViewHolderForAdapterPosition(0)!!.itemView

    /**
     * Only Chip children are kept, in layout order, so index 0 is the first chip shown on the
     * card.
     */
    private fun View.chips() = findViewById<ChipGroup>(R.id.chip_group).children.filterIsInstance<Chip>().toList()

    @Test
    fun typedTagEndsOnTheResultScreenWithAHistoryRowAndItsSetCopies() {
        val (activity, fragment) = startFinder()
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.tag_search).setText("travel")
        fragment.requireView().findViewById<View>(R.id.bt_create_tags).performClick()
        waitForSearch()

        // nextStartedActivity consumes the recorded intent, so it can be read only once. Returning
        // fail() ends the test when no screen was started.
        val started = shadowOf(activity).nextStartedActivity ?: return fail("no result screen opened")
        assertEquals(TagsResultViewActivity::class.java.name, started.component?.className)
        val result = GeneralUtil.gson.fromJson(started.getStringExtra("input"), TagFinderResultModel::class.java)
        assertEquals("travel", result.tagEntity.title)
        assertTrue(result.tagEntity.tags.map { it.text }.contains("wanderlust"))
        // The row is looked up by the result set's id. Finding it with source HISTORY shows that
        // the search itself stored the set.
        val row = runBlocking { App.instance.database.savedDataDao().getSavedDataById(result.tagEntity.setId) }
        assertEquals(SavedDataSource.HISTORY, row?.source)

        // The result screen is built from the very intent the search started, so it decodes the
        // same "input" extra.
        val screen = Robolectric.buildActivity(TagsResultViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<TagCollectionView>(R.id.tag_collection).getTagList().contains("wanderlust"))
        assertTrue(screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0)

        // Copying the set puts its text on the clipboard; a copy of a History set spends none of a free user's copies.
        val copiesBefore = DimensionUtils.copiedTagsCount()
        // The action buttons are found by their TagListActions view tag rather than by id.
        screen.findViewById<TagCollectionView>(R.id.tag_collection).findViewWithTag<View>(TagListActions.COPY).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val clip = App.instance.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("#wanderlust"))
        assertEquals(copiesBefore, DimensionUtils.copiedTagsCount())

        // Adding the set to the list saves a row of its own; the History row stays.
        val saved = App.instance.database.savedDataDao().getSavedDataLive(SavedDataSource.SAVED, 10).apply { observeForever {} }
        screen.findViewById<TagCollectionView>(R.id.tag_collection).findViewWithTag<View>(TagListActions.ADD_TO_LIST).tap()
        waitFor { saved.value.orEmpty().any { it.text.contains("#wanderlust") } }
        // The History row keeps its source after the save, so saving creates a separate SAVED row
        // instead of changing this one.
        assertEquals(SavedDataSource.HISTORY, runBlocking { App.instance.database.savedDataDao().getSavedDataById(result.tagEntity.setId) }?.source)

        // A related set is blurred for a free user: its copy opens the buy page and copies nothing.
        val related = firstRelatedSet(screen)
        related.findViewWithTag<View>(TagListActions.COPY).tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The buy page is detected as any BuyPageDialog in the screen's fragment manager; the copy
        // count check that follows shows nothing was spent.
        assertTrue(screen.supportFragmentManager.fragments.any { it is BuyPageDialog })
        assertEquals(copiesBefore, DimensionUtils.copiedTagsCount())
    }

    @Test
    fun aTouchedChipJoinsThePoolAndARefusedOneIsUntickedOnce() {
        // The result is built directly, with no search: the found set holds "travel" and
        // "wanderlust", and there is one related collection holding "#beach" and "#sun".
        val found = TagSetREntity("travel", ETagSetSource.APP_CREATED, ETagSetType.HISTORY, listOf("travel", "wanderlust").map { TagRDataModel(it) })
        val input = GeneralUtil.gson.toJson(TagFinderResultModel(found, listOf(CollectionsInfoOutput(listOf("#beach", "#sun"), 1, 2))))
        val screen = Robolectric.buildActivity(TagsResultViewActivity::class.java, Intent(App.instance, TagsResultViewActivity::class.java).putExtra("input", input)).setup().get()
        val pool = App.instance.tagRepository
        // An empty pool makes the single added tag observable as the whole pool.
        pool.setSavedTags(listOf())
        shadowOf(Looper.getMainLooper()).idle()
        val card = screen.findViewById<View>(R.id.tag_collection)

        // Chip 1 is "wanderlust", so the pool must hold exactly that tag.
        card.chips()[1].tap()
        assertEquals(listOf("wanderlust"), pool.savedTags.value)

        // A full pool (30 tags) refuses a 31st: the chip is unticked and the pool stays as it was.
        val full = (1..30).map { "t$it" }
        // Thirty tags fill the pool, so the next touch must be refused.
        pool.setSavedTags(full)
        shadowOf(Looper.getMainLooper()).idle()
        card.chips()[0].tap()
        // The touched chip must not stay checked when the pool refuses the tag.
        assertFalse(card.chips()[0].isChecked)
        assertEquals(full, pool.savedTags.value)

        // A related set is blurred for a free user: a touch on its chip opens the buy page once.
        val related = firstRelatedSet(screen)
        related.chips()[0].tap()
        // Counts "buy_pro_open" analytics events whose "from" extra is "tag_collection". Exactly
        // one shows the touch opened the buy page once.
        assertEquals(1, App.instance.analytics.events.count { it.first == "buy_pro_open" && it.second?.getString("from") == "tag_collection" })
        assertFalse(related.chips()[0].isChecked)
        assertEquals(full, pool.savedTags.value)
    }

    @Test
    fun aClickedTryTheseTagIsTheOneSearched() {
        val (activity, fragment) = startFinder()
        val view = fragment.requireView().findViewById<TextView>(R.id.tv_try_these)
        val text = view.text as Spanned
        // The last clickable span in the try-these text is used as the suggestion to click.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).last()
        // The span's text is trimmed and its leading '#' removed, so it compares with the searched
        // set's title.
        val tag = text.substring(text.getSpanStart(span), text.getSpanEnd(span)).trim().trimStart('#')
        // Robolectric's legacy text layout (the graphics mode that also runs on Arm) maps no touch
        // position to an offset inside the text, so the span is clicked as the movement method does.
        span.onClick(view)

        var started: Intent? = null
        // started is assigned inside the check, so it holds the intent once the wait ends.
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(tag, GeneralUtil.gson.fromJson(started!!.getStringExtra("input"), TagFinderResultModel::class.java).tagEntity.title)
    }

    @Test
    fun suggestionsShowTheOfflineTagsPopularityAsAPercentage() {
        // Loads the offline word list first, because the suggestions asserted below come from it.
        runBlocking { Words.initialize() }
        val (_, fragment) = startFinder()
        val input = fragment.requireView().findViewById<AutoCompleteTextView>(R.id.tag_search)
        input.setText("trav")
        // For "trav" the adapter must end up with exactly three suggestions; the wait ends only
        // then.
        waitFor { input.adapter.count == 3 }
        // A null convertView makes the adapter inflate a fresh row for position 1.
        val row = input.adapter.getView(1, null, input.parent as ViewGroup)
        assertEquals("87%", row.findViewById<TextView>(R.id.progress_percent).text.toString())
    }

    @Test
    fun emptyTagIsRefused() {
        val (activity, fragment) = startFinder()
        // The click comes with no text typed, which is the empty-tag case.
        fragment.requireView().findViewById<View>(R.id.bt_create_tags).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.tag_empty), ShadowToast.getTextOfLatestToast())
        // Refusal means a toast and no started screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
