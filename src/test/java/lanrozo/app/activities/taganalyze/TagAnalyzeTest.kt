/*
 * Checks that analysing hashtags stores a popularity for each tag and lists one row per tag, and
 * that the analysis runner stores only the first five tags for a user without Pro. Results are
 * read back through the tag analysis DAO's LiveData by cached, which drains the main looper until
 * the query delivers.
 */
package lanrozo.app.activities.taganalyze

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.algorithm.TagAnalyzeRunner
import lanrozo.app.appdata.room.tables.TagAnalysisREntity
import lanrozo.app.customview.PopularityProgress
import lanrozo.app.util.GeneralUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TagAnalyzeTest {

    /**
     * Observes the query and polls up to 100 times, idling the main looper and sleeping 20 ms, for
     * about 2 s in all; an empty list is returned if no value arrived.
     */
    private fun cached(tags: List<String>): List<TagAnalysisREntity> {
        val live = App.instance.database.tagAnalysisDao().getTagAnalysesLive(tags)
        var rows: List<TagAnalysisREntity>? = null
        live.observeForever { rows = it }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rows != null) break
            Thread.sleep(20)
        }
        return rows.orEmpty()
    }

    @Test
    fun analysisShowsAPopularityPerTagAndCachesIt() {
        // The tags go in with a leading hash but are looked up without it, so the analysis stores
        // them without the hash.
        val input = TagAnalyzeActivityInput(listOf("#travel", "#beach"), null, null, "trip")
        val intent = Intent(App.instance, TagAnalyzeActivity::class.java).putExtra("input", GeneralUtil.gson.toJson(input))
        val activity = Robolectric.buildActivity(TagAnalyzeActivity::class.java, intent).setup().get()
        // Fifty rounds of idling with 10 ms sleeps give the analysis on background threads time to
        // finish before the database is read.
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val rows = cached(listOf("travel", "beach"))
        assertEquals(setOf("travel", "beach"), rows.map { it.tag }.toSet())
        assertTrue(rows.all { it.popularity > 0 })
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun freeUsersGetOnlyTheFirstTagsAnalysed() {
        val tags = listOf("fashion", "style", "ootd", "outfit", "streetstyle", "travel")
        // Runs the runner on its own, with no screen; of the six tags only the first five are
        // expected in the database.
        runBlocking { TagAnalyzeRunner(tags).run() }

        assertEquals(tags.take(5).toSet(), cached(tags).map { it.tag }.toSet())
    }
}
