/*
 * Shows a list of tag collections in a RecyclerView, one TagCollectionView per row. setCollections
 * replaces the list and redraws every row. onBindViewHolder then turns each CollectionsInfoOutput
 * into ViewTagCollectionData, with fixed list and user actions, the adapter's source and place,
 * and the collection id, and passes the copy and list counts separately. Whether a row is blurred
 * is decided on each bind from the billing state and a remote-config threshold.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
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
import lanrozo.app.util.RemoteConfigParam

class CollectionsAdapter(private val activity: BaseActivity,
                         private val source: ETagSetSource,
                         private val place: ETagPlace
                         ) : RecyclerView.Adapter<CollectionsAdapter.CollectionViewHolder>() {

    /**
     * Empty until setCollections is called, so the list shows no rows before then.
     */
    private var collections: List<CollectionsInfoOutput> = listOf()

    /**
     * Returns null for a position outside the list, and in that case onBindViewHolder leaves the
     * holder as it was.
     */
    private fun getCollection(i: Int) = collections.getOrNull(i)

    class CollectionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        private val collectionView = itemView.findViewById<TagCollectionView>(R.id.tag_collection)

        fun getCollectionView() = collectionView
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        getCollection(position)?.let {
            // Without a purchase, rows at or after the remote-config position are drawn blurred. For
            // example, with a threshold of 3, rows 0 to 2 are clear and rows from 3 onward are blurred.
            holder.getCollectionView().bind(
                ViewTagCollectionData(
                    title = it.title,
                    list = it.tags.map { ViewTagData(it) }.toMutableList(),
                    actions = listOf(
                        TagListActions.ADD_TO_LIST,
                        TagListActions.ANALYZE,
                        TagListActions.COPY
                    ),
                    source = source,
                    currentPlace = place,
                    sourceId = it.id
                ),
                userActions = listOf(
                    EUserActions.COPY_TOP_LIST,
                    EUserActions.SAVE_TOP_LIST,
                    EUserActions.ANALYZE
                ),
                alwaysBlur = !BillingManager.isPremium() && position >= RemoteConfigParam.BlurTagCollectionsParam.readValue().blurCollectionsAfterPosition
            )

            // The counts are set after bind, on the same view, from the collection's copy and list
            // totals.
            holder.getCollectionView().setCounts(it.copyCount, it.listCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_collection_list, parent, false)
        return CollectionViewHolder(view)
    }

    /**
     * Replaces the whole list by reference and redraws all rows, not only the ones that changed.
     */
    fun setCollections(data: List<CollectionsInfoOutput>) {
        this.collections = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = collections.size
}
