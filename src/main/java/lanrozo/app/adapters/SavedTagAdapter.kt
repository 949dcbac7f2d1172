/*
 * Pages saved tag sets into a selection list. Each row shows a TagCollectionView with no actions
 * and a complete button that reports the row's entity through onSelected. PagedListAdapter diffs
 * incoming pages with DIFF_CALLBACK, and getItem may return null for rows not yet loaded, so both
 * binding and the click path tolerate a missing entity. The collection's source and set id come
 * from the entity's toTagSetREntity conversion, with a user-created source used when that returns
 * null.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.util.GeneralUtil

class SavedTagAdapter(
    private val onSelected: (SavedDataEntity) -> Unit,
) : PagedListAdapter<SavedDataEntity, SavedTagAdapter.SavedTagHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SavedDataEntity>() {
            override fun areItemsTheSame(oldItem: SavedDataEntity, newItem: SavedDataEntity) =
                oldItem.id == newItem.id

            // Only the title (data1) and the tag text are compared, so a change to any other field
            // of an entity with the same id does not rebind its row.
            override fun areContentsTheSame(oldItem: SavedDataEntity, newItem: SavedDataEntity) =
                oldItem.data1 == newItem.data1 && oldItem.text == newItem.text
        }
    }

    inner class SavedTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val collectionView: TagCollectionView = itemView.findViewById<TagCollectionView>(R.id.tag_collection)
        val completeButton: Button = itemView.findViewById<Button>(R.id.bt_complete)
    }

    private fun onEntryClick(item: SavedDataEntity?, savedTagAdapter: SavedTagAdapter, view: View) {
        // A row bound while its item was still null gets a listener that does nothing.
        item ?: return
        savedTagAdapter.onSelected.invoke(item)
    }

    override fun onBindViewHolder(holder: SavedTagHolder, position: Int) {
        val item = getItem(position)
        item?.also { entity ->
            holder.collectionView.visibility = View.VISIBLE
            // May be null; the fields below then fall back to a user-created source and a null set
            // id.
            val tagsREntity = entity.toTagSetREntity()
            holder.collectionView.bind(
                ViewTagCollectionData(
                    title = entity.data1 ?: "",
                    list = GeneralUtil.splitHashtags(entity.text).map { ViewTagData(it) }.toMutableList(),
                    actions = emptyList(),
                    source = tagsREntity?.source ?: ETagSetSource.USER_CREATED,
                    sourceId = tagsREntity?.setId,
                    currentPlace = ETagPlace.SAVED_TAG_SELECT,
                ),
                userActions = emptyList(),
            )
        }
        // Set outside the null check and replaced on every bind, so a recycled holder never keeps
        // the entity of the row it showed before.
        holder.completeButton.setOnClickListener {
            onEntryClick(item, this, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedTagHolder {
        return SavedTagHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_saved_tag_selection, parent, false)
        )
    }

    override fun getItemId(position: Int): Long {
        // Uses the hash of the entity id as the row id, and 0 for rows whose item is not loaded.
        return getItem(position)?.id?.hashCode()?.toLong() ?: 0L
    }
}
