/*
 * Robolectric tests of the advanced tag generate and edit screen. Each test opens the activity
 * with its input turned into JSON under the "input" extra. It then works the activity's views and
 * checks the tag list on the card, the saved rows in the database, or the order of the adapter's
 * rows. Idling the main looper runs posted UI and LiveData work, and short polling loops wait for
 * results that arrive later.
 */
package lanrozo.app.activities.tagview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.TagAdvancedAdapter
import lanrozo.app.adapters.TagAdvancedAdapterItem
import lanrozo.app.appdata.room.models.TagRDataModel
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.customview.TagChipView
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SortOrder
import lanrozo.app.tap
import lanrozo.app.util.GeneralUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvancedTagGenerateEditActivityTest {

    /**
     * Runs every task queued on the main looper, so posted view and LiveData work is done before
     * the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume, and the idle afterwards lets
     * work posted during startup finish before the caller reads views.
     */
    private fun open(input: AdvancedTagGenerateEditInput): AdvancedTagGenerateEditActivity {
        val intent = Intent(App.instance, AdvancedTagGenerateEditActivity::class.java)
            .putExtra("input", GeneralUtil.gson.toJson(input))
        return Robolectric.buildActivity(AdvancedTagGenerateEditActivity::class.java, intent).setup().get()
            .also { idle() }
    }

    /**
     * Observes the live SAVED query and polls up to 100 times with 20 ms sleeps until rows arrive.
     * It returns an empty list if none come, and it removes the observer so it does not outlive
     * the call.
     */
    private fun savedSets(): List<SavedDataEntity> {
        var rows: List<SavedDataEntity>? = null
        val live = App.instance.database.savedDataDao().getSavedDataLive(SavedDataSource.SAVED, 100)
        val observer = Observer<List<SavedDataEntity>> { rows = it }
        live.observeForever(observer)
        // Each round idles the main looper so LiveData can deliver values, then sleeps to give
        // background database work time to run.
        for (i in 0 until 100) {
            idle()
            if (!rows.isNullOrEmpty()) break
            Thread.sleep(20)
        }
        live.removeObserver(observer)
        return rows.orEmpty()
    }

    @Test
    fun createsASetFromASeedTagAndSavesIt() {
        // A seed of "travel" in ADVANCE_CREATE mode is expected to fill the card with generated
        // tags that include "wanderlust".
        val activity = open(AdvancedTagGenerateEditInput("travel", EAdvanceViewType.ADVANCE_CREATE))
        val tags = activity.findViewById<TagCollectionView>(R.id.tag_collection).getTagList()
        assertTrue(tags.contains("wanderlust"))

        activity.findViewById<View>(R.id.bt_save).performClick()
        // single() fails unless exactly one set was saved; data1 must hold the seed and data3 the
        // card's tags joined, and saving finishes the activity.
        val saved = savedSets().single()
        assertEquals("travel", saved.data1)
        assertEquals(GeneralUtil.joinHashtags(tags), saved.data3)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editShowsTheCardsSetAndCreateStartsEmpty() {
        val set = TagSetREntity("trip", ETagSetSource.USER_CREATED, ETagSetType.LIST, listOf(TagRDataModel("beach"), TagRDataModel("sunset")))
        // In EDIT mode the card shows the given set's tags in order; in CREATE mode with an empty
        // set it starts with no tags.
        val edit = open(AdvancedTagGenerateEditInput("", EAdvanceViewType.EDIT, set))
        assertEquals(listOf("beach", "sunset"), edit.findViewById<TagCollectionView>(R.id.tag_collection).getTagList())

        val empty = TagSetREntity("", ETagSetSource.USER_CREATED, ETagSetType.LIST)
        val create = open(AdvancedTagGenerateEditInput("", EAdvanceViewType.CREATE, empty))
        assertTrue(create.findViewById<TagCollectionView>(R.id.tag_collection).getTagList().isEmpty())
    }

    @Test
    fun uncheckingAFoundTagTakesATypedTagOffTheCard() {
        val activity = open(AdvancedTagGenerateEditInput("", EAdvanceViewType.EDIT, TagSetREntity("trip", ETagSetSource.USER_CREATED, ETagSetType.LIST, listOf(TagRDataModel("beach")))))
        val card = activity.findViewById<TagCollectionView>(R.id.tag_collection)
        // Types "#Wanderlust #" into the card's editable field, then searches "travel" and polls
        // until the result list has rows.
        card.findViewById<View>(R.id.chip_group).touchables.filterIsInstance<EditText>().single().setText("#Wanderlust #")
        activity.findViewById<EditText>(R.id.et_tag).setText("travel")
        activity.findViewById<View>(R.id.bt_search).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        for (i in 0 until 100) {
            idle()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(20)
        }
        // Measuring and laying out the list makes it bind row views; without this, touchables
        // holds no chips.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val chip = list.touchables.filterIsInstance<TagChipView>().first { it.text == "#wanderlust" }
        // The found "#wanderlust" chip starts checked because the typed "#Wanderlust" is on the
        // card, so unchecking it must also take it off the card.
        assertTrue(chip.isChecked)

        chip.tap()
        assertFalse(chip.isChecked)
        assertFalse(card.containsTag("wanderlust"))
    }

    @Test
    fun popularityRangeKeepsUnknownTagsLastAndSortOrdersTheRest() {
        // Popularity 0.2, -1.0 and 0.9. TOP_BOTTOM gives c (0.9), a (0.2), then b, so the -1.0 tag
        // goes last. A range of 50 to 100 drops a and keeps b as unknown. shown() maps each item
        // id back to its tag through the item's hashCode.
        val items = listOf(TagAdvancedAdapterItem("a", 0.2), TagAdvancedAdapterItem("b", -1.0), TagAdvancedAdapterItem("c", 0.9))
        val adapter = TagAdvancedAdapter(open(AdvancedTagGenerateEditInput("", EAdvanceViewType.CREATE)), items, { false }) { _, _, _ -> }
        fun shown() = (0 until adapter.itemCount).map { i -> items.first { it.hashCode().toLong() == adapter.getItemId(i) }.tag }

        adapter.setSortOrder(SortOrder.TOP_BOTTOM)
        assertEquals(listOf("c", "a", "b"), shown())
        adapter.setPopularityRange(50, 100)
        assertEquals(listOf("c", "b"), shown())
    }
}
