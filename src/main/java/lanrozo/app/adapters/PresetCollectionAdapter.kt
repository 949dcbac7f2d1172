/*
 * Shows each PresetCollection as one TagCollectionView row. Each row gets its hashtags, a fixed
 * set of tag actions (add to list, analyze, copy), the PRESET source and place, and the
 * collection's copy and list counts. selectedTag is forwarded to every row as updateTagTitle.
 * setSelectedTag and setCollections only replace the stored values without notifying the adapter,
 * so rows change only once they are bound again.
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
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions
import lanrozo.app.models.PresetCollection

class PresetCollectionAdapter(
    private val activity: BaseActivity,
    private var collections: List<PresetCollection>,
    private var selectedTag: String? = null,
) : RecyclerView.Adapter<PresetCollectionAdapter.PresetCollectionViewHolder>(){

    inner class PresetCollectionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView: View = v
        val collectionView: TagCollectionView = v.findViewById(R.id.tag_collection)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): PresetCollectionViewHolder {
        return PresetCollectionViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_preset_category_view, group, false))
    }

    override fun getItemCount(): Int = collections.size

    override fun onBindViewHolder(holder: PresetCollectionViewHolder, position: Int) {
        // Inside the map lambda below, it refers to each hashtag element and shadows this outer
        // it, which holds the collection.
        val it = collections[position];
        // Each bind builds a new mutable list of ViewTagData from the hashtags, so adding to or
        // removing from that list leaves the collection's own list unchanged.
        holder.collectionView.bind(
            ViewTagCollectionData(
                title = it.getTitle(),
                list = it.hashtags.map { ViewTagData(it) }.toMutableList(),
                actions = listOf(
                    TagListActions.ADD_TO_LIST,
                    TagListActions.ANALYZE,
                    TagListActions.COPY),
                source = ETagSetSource.PRESET,
                currentPlace = ETagPlace.PRESET
            ),
            listOf(
                EUserActions.COPY_PRESET,
                EUserActions.SAVE_PRESET,
                EUserActions.ANALYZE,
            ),
            updateTagTitle = selectedTag
        )

        holder.collectionView.setCounts(it.copyCount, it.listCount)
    }

    fun setSelectedTag(tag: String?) {
        selectedTag = tag
    }

    fun setCollections(data: List<PresetCollection>) {
        collections = data
    }
}
