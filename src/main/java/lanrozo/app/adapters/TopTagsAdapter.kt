/*
 * Lists top tags, each with its rank, a popularity bar and a chip whose checked state mirrors the
 * saved tags in the repository. setTags replaces the list and redraws every row. getTagAt maps a
 * position to a model and can sort by popularity first. Chip toggles are handled by
 * TagCheckedListener, and observeTagPool re-syncs the chip when the tag pool changes.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.PopularityProgress
import lanrozo.app.customview.TagChipView
import lanrozo.app.enums.SortOrder
import lanrozo.app.models.TopTagsModel
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag

class TopTagsAdapter(private val activity: BaseActivity) :
    RecyclerView.Adapter<TopTagsAdapter.TopTagsViewHolder>() {

    private var tags = listOf<TopTagsModel>()
    /**
     * A null sortOrder shows the list order whatever sortType is. Changing either field does not
     * notify the adapter, so rows change only when they are next bound.
     */
    var sortOrder: SortOrder? = null
    var sortType: ETopTagsSortType = ETopTagsSortType.DEFAULT

    /**
     * The whole list is sorted again on every call. For example, with popularities [0.2, 0.9,
     * 0.5], position 0 gives 0.9 under TOP_BOTTOM and 0.2 under any other order.
     */
    private fun getTagAt(position: Int): TopTagsModel? {
        if (sortOrder == null) {
            return tags.getOrNull(position)
        }
        return when (sortType) {
            ETopTagsSortType.POPULARITY -> {
                if (sortOrder == SortOrder.TOP_BOTTOM) {
                    tags.sortedWith(PopularityDescComparator()).getOrNull(position)
                } else {
                    tags.sortedWith(PopularityAscComparator()).getOrNull(position)
                }
            }

            else -> tags.getOrNull(position)
        }
    }

    override fun onBindViewHolder(holder: TopTagsViewHolder, position: Int) {
        // An out-of-range position leaves the holder showing what it held before.
        val model = getTagAt(position) ?: return
        // order is zero-based and comes from the model, not from the position, so sorting does not
        // renumber rows. An order of 0 shows "1".
        holder.orderView.text = (model.order + 1).toString()
        // Scaling truncates the value, so a popularity of 0.456 shows 45.
        holder.progressView.setPercentage((model.popularity * 100).toInt(), false)
        // The listener is detached before setting isChecked so that a listener left over on this
        // recycled holder does not see the change.
        holder.chipView.setOnCheckedChangeListener(null)
        holder.chipView.isChecked =
            App.instance.tagRepository.containsSavedTag(model.tag?.stripHashtag() ?: "")
        val listener = TagCheckedListener(holder, model)
        holder.chipView.setOnCheckedChangeListener(listener)
        holder.chipView.text = (model.tag ?: "").toHashtag()
        // When the tag pool changes, the same detach, sync and reattach sequence runs again for
        // this model.
        holder.chipView.observeTagPool {
            holder.chipView.setOnCheckedChangeListener(null)
            holder.chipView.isChecked =
                App.instance.tagRepository.containsSavedTag(model.tag?.stripHashtag() ?: "")
            holder.chipView.setOnCheckedChangeListener(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopTagsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_tags, parent, false)
        return TopTagsViewHolder(view)
    }

    /**
     * The count is the size of the list, and sorting does not change it.
     */
    override fun getItemCount(): Int = tags.size

    inner class TopTagsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chipView = view.findViewById<TagChipView>(R.id.chip_view)
        val orderView = view.findViewById<TextView>(R.id.tv_order)
        val progressView = view.findViewById<PopularityProgress>(R.id.progress)
    }

    fun setTags(data: List<TopTagsModel>) {
        tags = data
        // The whole list is refreshed because no per-item diff is computed.
        notifyDataSetChanged()
    }

}
