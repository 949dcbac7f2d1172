/*
 * Lists suggestion strings as rows of hashtag chips and passes the whole tapped string to
 * onClicked. setSuggestions stores a shuffled copy and refreshes every row. On bind, the string is
 * split into hashtags and each hashtag becomes a display-only chip. The ChipGroup's tag remembers
 * the string it last rendered, so rebinding the same string reuses the existing chips.
 */
package lanrozo.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import hashtagmanager.app.R
import lanrozo.app.customview.ViewTagData
import lanrozo.app.util.GeneralUtil

class SuggestionItemAdapter2(
    private val onClicked: (String) -> Unit
) : RecyclerView.Adapter<SuggestionItemAdapter2.TagSuggestionViewHolder>() {

    class TagSuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipGroup = itemView.findViewById<ChipGroup>(R.id.chip_group)!!
    }

    private var suggestions: List<String> = listOf()

    /**
     * Chips are inflated with the group as parent but not attached, so the caller adds them. Each
     * chip keeps its ViewTagData in its tag and cannot be checked or clicked.
     */
    private fun ChipGroup.createTagChip(tag: ViewTagData): Chip {
        val chip = LayoutInflater.from(context).inflate(R.layout.view_tag_chip, this, false) as Chip
        chip.text = tag.tagWithDiaz
        chip.isChecked = true
        chip.tag = tag
        chip.isCheckable = false
        chip.isClickable = false
        return chip
    }

    override fun onBindViewHolder(holder: TagSuggestionViewHolder, position: Int) {
        val model = suggestions[position]
        // For a different string the old chips are dropped first; otherwise chips from the
        // previous string would remain next to the new ones.
        if(holder.chipGroup.tag != model) {
            holder.chipGroup.removeAllViews()
            GeneralUtil.splitHashtags(model).forEach { rawData ->
                val data = ViewTagData(rawData)
                val chip = holder.chipGroup.createTagChip(data)
                holder.chipGroup.addView(chip)
                holder.chipGroup.tag = model
            }
        }
        // Set on every bind, so a recycled row reports its current string rather than an earlier
        // one.
        holder.itemView.setOnClickListener { onClicked.invoke(model) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagSuggestionViewHolder {
        val res = R.layout.item_adapter_suggestion_tag
        val view = LayoutInflater.from(parent.context).inflate(res, parent, false)
        return TagSuggestionViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSuggestions(suggestions: List<String>) {
        // A new comparator per call gives each distinct string its own random key, so the order
        // changes with each call.
        this.suggestions = suggestions.sortedWith(TagShuffleComparator())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }
}
