/*
 * Offers hashtag suggestions for an auto-complete field by searching the tag table as the user
 * types. The filter waits 300 ms after a keystroke that leaves at least two characters, then
 * queries the database in the app coroutine scope. It maps each hit to a TagAutoCompleteData and
 * publishes the list on the UI thread. Rows are drawn as a header row followed by one row per tag,
 * each with a popularity bar.
 */
package lanrozo.app.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.protobuf.Mj.CsHfbTrlZIekyM

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.callables.output.TagContainingInternalOutput
import lanrozo.app.callables.output.TagContainingItemOutput
import lanrozo.app.customview.PopularityProgress
import lanrozo.app.util.extensions.normalizeLowercase
import lanrozo.app.util.extensions.toHashtag

import kotlinx.coroutines.launch

class TagSearchAutoCompleteAdapter (val baseActivity: BaseActivity) :
    ArrayAdapter<TagAutoCompleteData>(baseActivity, R.layout.item_search_auto_complete), Filterable {

    /**
     * Replaced wholesale on each search result; adapter position p maps to tags[p - 1] because of
     * the header row.
     */
    private var tags: MutableList<TagAutoCompleteData> = mutableListOf()
    private var query: String = ""
    /**
     * Shared by every filter run, so a new keystroke can cancel a search that is still waiting out
     * its delay.
     */
    private val handler = Handler()

    // ViewHolder for item_search_auto_complete.xml
    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagText: TextView = itemView.findViewById(R.id.tv_1)
        val popularityLabel: TextView = itemView.findViewById(R.id.tv_2)
        val popularityBar: PopularityProgress = itemView.findViewById(R.id.progress)
    }

    private fun bindRow(row: TagViewHolder, position: Int) {
        // Row 0 is the column header, whose labels come from string resources rather than from
        // getItem(0).
        if (position == 0) {
            row.tagText.text = baseActivity.getString(R.string.hashtag)
            row.popularityLabel.text = baseActivity.getString(R.string.popularity)
            row.popularityBar.visibility = View.GONE
            row.popularityLabel.visibility = View.VISIBLE
        } else {
            if (count > position) {
                val data = getItem(position)
                row.tagText.text = data.tag.toHashtag()
                // Popularity is scaled to a percent: 0.42 gives 42, and a tag stored with the -1.0
                // fallback gives -100.
                row.popularityBar.setPercentage((data.popularity.times(100)).toInt())
                row.popularityBar.visibility = View.VISIBLE
                row.popularityLabel.visibility = View.GONE
            }
        }
    }

    override fun getItem(position: Int): TagAutoCompleteData {
        return if (position == 0) {
            TagAutoCompleteData(query, 0.0)
        } else {
            tags[position - 1]
        }
    }

    /**
     * Counts the header only when at least one tag exists: 3 tags give 4 rows, and an empty list
     * gives 0, which hides the header too.
     */
    override fun getCount(): Int = if (tags.isNotEmpty()) tags.size + 1 else 0

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()

            // Drops any search still pending from an earlier keystroke, so typing "ca" then "cat"
            // within 300 ms searches only "cat"; a search that has already started still delivers
            // its result.
            handler.removeCallbacksAndMessages(null)

            // The result returned here always has count 0. When a search is scheduled its values
            // stay null, so the framework's publishResults call keeps the current tags, and the
            // real list arrives later through the direct publishResults call below.
            if (!constraint.isNullOrEmpty() && constraint.length >= 2) {
                handler.postDelayed({
                    tagSearchFromDB(constraint.toString()) { result ->
                        baseActivity.runOnUiThread {
                            // Update tags
                            tags = result.results.map {
                                TagAutoCompleteData(
                                    tag = it.name,
                                    popularity = it.popularity ?: -1.0
                                )
                            }.toMutableList()

                            // Notify adapter of changes
                            val filterResults = FilterResults()
                            filterResults.values = tags
                            filterResults.count = tags.size
                            // Runs on the UI thread with the fresh list and also records the typed
                            // text as the query.
                            publishResults(constraint, filterResults)
                        }
                    }
                }, 300) // Delay for 300ms
            } else {
                results.values = mutableListOf<TagAutoCompleteData>()
                results.count = 0
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            (results?.values as? MutableList<TagAutoCompleteData>)?.let {
                tags = it
                constraint?.toString()?.let { c -> query = c }
            }
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = if (convertView == null) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_auto_complete, parent, false)
        } else {
            convertView
        }
        // The holder only wraps the row's child lookups and is built fresh on each call, while the
        // row view itself is reused from convertView when one is given.
        bindRow(TagViewHolder(item), position)
        return item
    }

    fun refreshFilter() {
        filter.filter(CsHfbTrlZIekyM.hAaxdYdmdMDco)
    }

    /**
     * The callback runs inside the launched coroutine, so the caller switches to the UI thread
     * itself before touching adapter state.
     */
    fun tagSearchFromDB(query: String, success: (TagContainingInternalOutput) -> Unit) {
        App.instance.appScope.launch {

            var tagsDb = App.instance.database.tagDao().searchTags(query)

            success(
                TagContainingInternalOutput(
                    tagsDb.map { item ->
                        TagContainingItemOutput(
                            item.word.trim().normalizeLowercase(),
                            item.popularity,
                            item.word.trim().normalizeLowercase(),
                        )
                    }
                )
            )
        }
    }
}
