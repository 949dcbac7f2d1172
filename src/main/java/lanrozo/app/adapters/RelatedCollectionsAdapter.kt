/*
 * Displays related-search collections, each as a TagCollectionView offering add-to-list, analyze
 * and copy actions. Callers push new results with updateData, which swaps the list and redraws
 * every row. They may change the query with setQuery, and each row receives it as updateTagTitle.
 * Every bind rebuilds the view data from the CollectionsInfoOutput, marking it with the
 * related-search source and place and the collection id.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.callables.output.CollectionsInfoOutput
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions

class RelatedCollectionsAdapter(
    private val activity: BaseActivity,
    private var collections: List<CollectionsInfoOutput>,
    private var query: String?,
) : RecyclerView.Adapter<RelatedCollectionsAdapter.RelatedCollectionHolder>() {
    inner class RelatedCollectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val collectionView: TagCollectionView = itemView.findViewById<TagCollectionView>(R.id.tag_collection)
    }

    /**
     * Returns null instead of throwing when position is outside the current list; onBindViewHolder
     * then leaves that row untouched.
     */
    private fun getItem(position: Int): CollectionsInfoOutput? {
        return collections.getOrNull(position)
    }

    override fun onBindViewHolder(holder: RelatedCollectionHolder, position: Int) {
        var item = getItem(position)
        if (item != null) {
            holder.collectionView.bind(
                ViewTagCollectionData(
                    title = item.title,
                    list = item.tags.map { ViewTagData(it) }.toMutableList(),
                    actions = listOf(
                        TagListActions.ADD_TO_LIST,
                        TagListActions.ANALYZE,
                        TagListActions.COPY,
                    ),
                    source = ETagSetSource.RELATED_SEARCH,
                    currentPlace = ETagPlace.RELATED_SEARCH,
                    sourceId = item.id
                ),
                userActions = listOf(
                    EUserActions.COPY_RELATED_COLLECTION,
                    EUserActions.SAVE_RELATED_SEARCH,
                    EUserActions.ANALYZE,
                ),
                updateTagTitle = query,
            )
            // The copy and list counts are applied in a separate call after bind, on every bind of
            // the row.
            holder.collectionView.setCounts(item.copyCount, item.listCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedCollectionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection_list, parent, false)
        return RelatedCollectionHolder(view)
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * Does not notify, so a new query reaches only rows bound after this call; follow it with
     * updateData to refresh rows already on screen.
     */
    fun setQuery(query: String?) {
        this.query = query
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun updateData(data: List<CollectionsInfoOutput>) {
        this.collections = data
        notifyDataSetChanged()
    }
}
