/*
 * Binds paged SavedDataEntity records to rows that can show a tag collection, a saved GPT result,
 * or both. PagedListAdapter diffs incoming pages with DIFF_CALLBACK, and each bind decides, item
 * by item, which of the two child views to reveal. The optional search query is held in the
 * adapter and passed to the GPT view whenever a row is bound.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.customview.GPTSavedDataView
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions

class SavedDataAdapter(private val baseActivity: BaseActivity, private var query : String? = null) : PagedListAdapter<SavedDataEntity, SavedDataAdapter.SavedDataViewHolder>(DIFF_CALLBACK) {
    inner class SavedDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagCollection: TagCollectionView = itemView.findViewById(R.id.tag_collection)
        val gptSavedView: GPTSavedDataView = itemView.findViewById(R.id.gpt_saved)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedDataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_tag_list_view, parent, false)
        return SavedDataViewHolder(view)
    }

    override fun onBindViewHolder(holder: SavedDataViewHolder, position: Int) {
        val item = getItem(position)

        // Both views start hidden on every bind because holders are recycled; without this reset a
        // row would keep a view that a previous item made visible.
        holder.tagCollection.visibility = View.GONE
        holder.gptSavedView.visibility = View.GONE

        // getItem returns null for placeholders while a page is still loading, and such rows stay
        // blank.
        if(item != null) {
            // A non-null tag set shows the collection with history-specific list and user actions;
            // a null result leaves it hidden.
            item.toTagSetREntity()?.let { tagSet ->
                holder.tagCollection.visibility = View.VISIBLE
                holder.tagCollection.bind(
                    ViewTagCollectionData(
                        title = tagSet.title,
                        list = tagSet.tags.map { ViewTagData(it.text) }.toMutableList(),
                        actions = listOf(
                            TagListActions.ADD_TO_LIST,
                            TagListActions.ANALYZE,
                            TagListActions.COPY,
                        ),
                        source = tagSet.source,
                        sourceId = tagSet.setId,
                        currentPlace = ETagPlace.HISTORY
                    ),
                    userActions = listOf(
                        EUserActions.COPY_HISTORY,
                        EUserActions.SAVE_HISTORY,
                        EUserActions.ANALYZE,
                    )
                )
            }
            // Checked separately from the tag set, so an item that yields both is shown with both
            // views visible.
            item.type.gptType?.let{
                holder.gptSavedView.visibility = View.VISIBLE
                holder.gptSavedView.bind(item, true, false, query)
            }
        }
    }
    /**
     * Only stores the value; rows already bound keep the old query until they are bound again.
     */
    fun setQuery(query : String?) {
        this.query = query
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SavedDataEntity>() {
            override fun areItemsTheSame(oldItem: SavedDataEntity, newItem: SavedDataEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SavedDataEntity, newItem: SavedDataEntity): Boolean {
                // Only data1 and text are compared, so a change in any other field does not rebind
                // an item whose id is unchanged.
                return oldItem.data1 == newItem.data1 && oldItem.text == newItem.text
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Positions without a loaded item fall back to 0.
        return getItem(position)?.id?.hashCode()?.toLong() ?: 0L
    }
}
