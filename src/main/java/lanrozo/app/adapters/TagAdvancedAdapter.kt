/*
 * Shows tag items as checkable chips with a popularity bar, filtered by a popularity range and
 * optionally sorted. Every setter updates its state and reruns applyFilterAndSort. That method
 * rebuilds filteredItems from items and refreshes all rows, and binding, counts and ids all read
 * filteredItems. Check state is read from isTagSelected, and changes are sent to onTagSelected.
 */
package lanrozo.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.PopularityProgress
import lanrozo.app.customview.TagChipView
import lanrozo.app.enums.SortOrder
import lanrozo.app.util.extensions.toHashtag

class TagAdvancedAdapter(
    private val baseActivity: BaseActivity,
    data: List<TagAdvancedAdapterItem>,
    private val isTagSelected: (String) -> Boolean,
    private val onTagSelected: (TagChipView, String, Boolean) -> Unit
) : RecyclerView.Adapter<TagAdvancedAdapter.TagAdvancedViewHolder>() {

    class TagAdvancedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipView = itemView.findViewById<TagChipView>(R.id.chip_view)!!
        val progress = itemView.findViewById<PopularityProgress>(R.id.progress)!!
    }

    private var items: List<TagAdvancedAdapterItem> = data
    /**
     * Stays empty until a setter runs, so the constructor data alone shows no rows.
     */
    private var filteredItems: List<TagAdvancedAdapterItem> = listOf()

    /**
     * The bounds are compared with popularity times 100, truncated to Int, and both ends are
     * inclusive.
     */
    private var minPopularity = 0
    private var maxPopularity = Int.MAX_VALUE
    private var sortOrder: SortOrder? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: TagAdvancedViewHolder, position: Int) {
        val model = filteredItems[position]
        // Detaching the old listener first keeps setChecked from firing onTagSelected for the item
        // this recycled row showed before.
        holder.chipView.setOnCheckedChangeListener(null)
        holder.chipView.setChecked(isTagSelected.invoke(model.tag))
        holder.chipView.setOnCheckedChangeListener { _, isChecked -> onTagSelected.invoke(holder.chipView, model.tag, isChecked) }
        // For example, a popularity of 0.456 gives 45 percent.
        val progressValue = (model.popularity * 100).toInt()
        holder.progress.setPercentage(progressValue)
        if(holder.chipView.text != model.tag.toHashtag()) {
            holder.chipView.setText(model.tag.toHashtag())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagAdvancedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_advanced, parent, false)
        return TagAdvancedViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<TagAdvancedAdapterItem>, sortOrder: SortOrder?) {
        this.items = data
        this.setSortOrder(sortOrder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPopularityRange(min: Int, max: Int) {
        minPopularity = min
        maxPopularity = max
        applyFilterAndSort()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSortOrder(sortOrder: SortOrder?) {
        this.sortOrder = sortOrder
        applyFilterAndSort()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyFilterAndSort() {
        val sortOrder = this.sortOrder
        // Null keeps the source order; BOTTOM_TOP sorts ascending and any other order sorts
        // descending.
        filteredItems = if(sortOrder == null) {
            items
        } else {
            if(sortOrder == SortOrder.BOTTOM_TOP) {
                items.sortedWith(TagPopularityAscComparator())
            } else {
                items.sortedWith(TagPopularityDescComparator())
            }
        }
        val filtered = filteredItems.filter { pop ->
            val current = (pop.popularity * 100).toInt()
            // Keeps items with min <= current <= max. For example, the range 40..60 keeps 0.456
            // (45) but drops 0.61 (61). With min 0, a popularity of -0.2 gives -20 and is dropped
            // here.
            return@filter if (minPopularity > current) {
                false
            } else maxPopularity >= current
        }.toMutableList()
        // Items with a negative popularity are always appended at the end
        filtered.addAll(filteredItems.filter { it.popularity < 0 })
        filteredItems = filtered
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the item's hashCode, so items with equal hash codes share an id.
        return filteredItems[position].hashCode().toLong()
    }
}
