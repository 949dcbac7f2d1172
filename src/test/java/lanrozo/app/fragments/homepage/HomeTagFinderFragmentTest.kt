package lanrozo.app.fragments.homepage

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import dravirio.soc.src.buypage.BuyPageDialog
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.tagview.TagsResultViewActivity
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.TagListActions
import lanrozo.app.models.TagFinderResultModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.workers.TagFinderWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTagFinderFragmentTest {

    private fun startFinder(): Pair<BaseActivity, HomeTagFinderFragment> {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = HomeTagFinderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun typedTagEndsOnTheResultScreenWithAHistoryRowAndItsSetCopies() {
        val (activity, fragment) = startFinder()
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.tag_search).setText("travel")
        fragment.requireView().findViewById<View>(R.id.bt_create_tags).performClick()

        val work = WorkManager.getInstance(App.instance)
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (work.getWorkInfosForUniqueWork(TagFinderWorker.uniqueWorkName).get().all { it.state.isFinished }) break
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity ?: return fail("no result screen opened")
        assertEquals(TagsResultViewActivity::class.java.name, started.component?.className)
        val result = GeneralUtil.gson.fromJson(started.getStringExtra("input"), TagFinderResultModel::class.java)
        assertEquals("travel", result.tagEntity.title)
        assertTrue(result.tagEntity.tags.map { it.text }.contains("wanderlust"))
        val row = runBlocking { App.instance.database.savedDataDao().getSavedDataById(result.tagEntity.setId) }
        assertEquals(SavedDataSource.HISTORY, row?.source)

        val screen = Robolectric.buildActivity(TagsResultViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<TagCollectionView>(R.id.tag_collection).getTagList().contains("wanderlust"))
        assertTrue(screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0)

        // Copying the set puts its text on the clipboard and spends one of a free user's copies.
        val copiesBefore = DimensionUtils.copiedTagsCount()
        screen.findViewById<TagCollectionView>(R.id.tag_collection).findViewWithTag<View>(TagListActions.COPY).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clip = App.instance.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("#wanderlust"))
        assertEquals(copiesBefore + 1, DimensionUtils.copiedTagsCount())

        // A related set is blurred for a free user: its copy opens the buy page and copies nothing.
        val related = screen.findViewById<RecyclerView>(R.id.recyclerView).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }.findViewHolderForAdapterPosition(0)!!.itemView
        related.findViewWithTag<View>(TagListActions.COPY).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is BuyPageDialog })
        assertEquals(copiesBefore + 1, DimensionUtils.copiedTagsCount())
    }

    @Test
    fun emptyTagIsRefused() {
        val (activity, fragment) = startFinder()
        fragment.requireView().findViewById<View>(R.id.bt_create_tags).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.tag_empty), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
