/*
 * Parses the input, strips and de-duplicates the tags, and first lists each tag with a -1.0
 * popularity. It then observes the stored analyses for those tags and rebuilds the whole list
 * whenever they change. TagAnalyzeRunner runs in lifecycleScope; its results reach the screen only
 * through that observer, and the progress bar hides when the run returns.
 */
package lanrozo.app.activities.taganalyze

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import kotlinx.coroutines.launch
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.TagAnalyzeAdapter
import lanrozo.app.algorithm.TagAnalyzeRunner
import lanrozo.app.appdata.room.tables.TagAnalysisREntity
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag

/**
 * Shows popularity and length per tag of a set: cached analyses at once, then the fresh ones the
 * runner stores. Tags with no analysis keep an unknown popularity.
 */
class TagAnalyzeActivity : BaseActivity() {

    private lateinit var adapter: TagAnalyzeAdapter

    override fun getToolbarMode() = ToolbarMode.TITLE

    @SuppressLint("NotifyDataSetChanged")
    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_tag_analyze)
        val input = GeneralUtil.gson.fromJson(intent.getStringExtra("input"), TagAnalyzeActivityInput::class.java)
        title = input.title
        // Stripping happens before distinct, so "#cat" and "cat" end up as a single row.
        val tags = input.tags.map { it.stripHashtag() }.distinct()

        adapter = TagAnalyzeAdapter(this, tags.map { TagAnalysisREntity(it, it, -1.0) })
        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // Rows are matched to tags by tagId, and the list keeps the input's order; tags with no
        // row yet keep -1.0.
        App.instance.database.tagAnalysisDao().getTagAnalysesLive(tags).observe(this) { rows ->
            val analysed = rows.associateBy { it.tagId }
            adapter.setElements(tags.map { analysed[it] ?: TagAnalysisREntity(it, it, -1.0) })
            adapter.notifyDataSetChanged()
        }

        val progressBar = findViewById<View>(R.id.progressBar)
        lifecycleScope.launch {
            TagAnalyzeRunner(tags).run()
            // The bar hides only if run returns; if the activity is destroyed first,
            // lifecycleScope cancels the coroutine.
            progressBar.visibility = View.GONE
        }
    }
}
