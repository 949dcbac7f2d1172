/*
 * Lists trending tags with a rank label, a popularity bar and a chip whose checked state mirrors
 * whether the tag is in the saved-tag repository. setData replaces the list and refreshes all
 * rows. setSortType and setSortOrder only store values that getSortedItem reads at bind time, so
 * they show once rows are bound again. A manual chip toggle adds or removes the tag in the
 * repository. A tag-pool observer pulls repository state back into the chip, with the listener
 * detached during every change made in code so it cannot write back.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.PopularityProgress
import lanrozo.app.customview.TagChipView
import lanrozo.app.enums.SortOrder
import lanrozo.app.models.JalviRexModel
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag

class JalviRexAdapter(
    private val activity: BaseActivity,
) : RecyclerView.Adapter<JalviRexAdapter.TrendingTagViewHolder>() {

    private var items: List<JalviRexModel> = listOf()
    private var sortType: EJalviRexSortType = EJalviRexSortType.DEFAULT
    /**
     * Null means no sorting, so rows follow the list as given whatever sortType holds.
     */
    private var sortOrder: SortOrder? = null
    inner class TrendingTagViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView: View = v
        val chipView: TagChipView = v.findViewById(R.id.chip_view)
        val orderText: TextView = v.findViewById(R.id.tv_order)
        val progressBar: PopularityProgress = v.findViewById(R.id.progress)
    }

    /**
     * Sorts a fresh copy of the whole list on every call when sorting applies. Only POPULARITY
     * sorts, descending for TOP_BOTTOM and ascending for any other order. For example, with
     * popularities 0.2, 0.9 and 0.5 under TOP_BOTTOM, position 0 yields the 0.9 item. Positions
     * out of range return null.
     */
    private fun getSortedItem(position: Int): JalviRexModel? {
        if(sortOrder == null) {
            return items.getOrNull(position)
        } else {
            return when(sortType) {
                EJalviRexSortType.POPULARITY -> {
                    if (sortOrder == SortOrder.TOP_BOTTOM) {
                        items.sortedWith(PopularityDescComparator()).getOrNull(position)
                    } else {
                        items.sortedWith(PopularityAscComparator()).getOrNull(position)
                    }
                }
                else -> {
                    items.getOrNull(position)
                }
            }
        }
    }
    fun getSortOrder(): SortOrder? = sortOrder
    fun getSortType(): EJalviRexSortType = sortType

    override fun onBindViewHolder(holder: TrendingTagViewHolder, position: Int) {
        val model = getSortedItem(position)
        model?.let {
            // The label is the model's own zero-based order plus one, so after sorting it keeps
            // the tag's rank rather than its row number. The bar gets popularity scaled by 100 and
            // truncated, so 0.456 becomes 45.
            holder.orderText.text = (model.order + 1).toString()
            holder.progressBar.setPercentage((model.popularity * 100).toInt(), false)

            // The listener is detached while the state is set from the repository, so the listener
            // left on a recycled row does not save or remove tags.
            holder.chipView.setOnCheckedChangeListener(null)
            holder.chipView.isChecked = App.instance.tagRepository.containsSavedTag(model.tag?.stripHashtag() ?: "")

            val listener = object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                    // Checking isPressed limits repository writes to changes the user makes by
                    // pressing the chip.
                    if(compoundButton?.isPressed == true) {
                        val tag = model.tag?.stripHashtag() ?: ""
                        if (isChecked) {
                            //check if there is space to save the tag
                            val tagsManager = App.instance.tagRepository
                            // When saved tags are full, the chip is unchecked with this listener
                            // detached and then reattached, so the revert is not taken as a
                            // removal.
                            if(tagsManager.isSavedTagsFull()) {
                                holder.chipView.setOnCheckedChangeListener(null)
                                holder.chipView.isChecked = false
                                holder.chipView.setOnCheckedChangeListener(this)
                            } else {
                                tagsManager.addSavedTag(tag)
                            }
                        } else {
                            App.instance.tagRepository.removeSavedTag(tag)
                        }
                    }
                }
            }
            holder.chipView.setOnCheckedChangeListener(listener)
            holder.chipView.text = (model.tag ?: "").toHashtag()
            holder.chipView.observeTagPool {
                holder.chipView.setOnCheckedChangeListener(null)
                holder.chipView.isChecked = App.instance.tagRepository.containsSavedTag(model.tag?.stripHashtag() ?: "")
                holder.chipView.setOnCheckedChangeListener(listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingTagViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_trending_tags, parent, false)
        return TrendingTagViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(it: List<JalviRexModel>) {
        items = it
        notifyDataSetChanged()
    }

    fun setSortOrder(it: SortOrder) {
        sortOrder = it
    }

    fun setSortType(it: EJalviRexSortType) {
        sortType = it
    }

    private class PopularityDescComparator : Comparator<JalviRexModel> {
        /**
         * Negating both popularities reverses compareValues, putting the highest popularity first.
         */
        override fun compare(a: JalviRexModel, b: JalviRexModel) =
            compareValues(-a.popularity, -b.popularity)
    }

    private class PopularityAscComparator : Comparator<JalviRexModel> {
        override fun compare(a: JalviRexModel, b: JalviRexModel) = compareValues(a.popularity, b.popularity)
    }
}
