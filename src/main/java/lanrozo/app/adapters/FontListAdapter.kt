/*
 * Shows each font of a FontContainer as a FontView row. The row's preview text is the current
 * search text, or a placeholder string when that text is blank. A row's bind callback can replace
 * the container with a copy whose fonts are re-sorted by FontSortComparator, followed by a delayed
 * full refresh. Changing the search text refreshes every row, but only when the text differs.
 */
package lanrozo.app.adapters

import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.FontView
import lanrozo.app.models.FontContainer
import lanrozo.app.util.DimensionUtils

class FontListAdapter(
    private val activity: BaseActivity,
    private var fontContainer: FontContainer
) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>() {
    /**
     * Handler() binds to the looper of the thread that builds the adapter, and the delayed refresh
     * runs there.
     */
    val handler = Handler()
    private var searchText: String = ""

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fontView = itemView.findViewById<FontView>(R.id.font_view)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        fontContainer.fonts?.let { fonts ->
            holder.fontView.bind(fonts[position], fontContainer.suffixPrefixIgnoredChars ?: "", BillingManager.isPremium()) {
                val ids = DimensionUtils.savedIds()
                // Keeps the ignored-chars string and swaps in a newly sorted copy of the fonts; a
                // null font list becomes an empty one.
                fontContainer = FontContainer(fontContainer.suffixPrefixIgnoredChars, fontContainer.fonts?.sortedWith(FontSortComparator(ids)) ?: emptyList())
                // The refresh runs 500 ms later, so rows are redrawn in the new order only after
                // that delay.
                handler.postDelayed({ notifyDataSetChanged() }, 500)
            }
            // Blank means empty or whitespace only, so a search of spaces also shows the
            // placeholder.
            if (searchText.isNotBlank()) {
                holder.fontView.setText(searchText)
            } else {
                holder.fontView.setText(activity.getString(R.string.write_something))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_font_view, parent, false)
        return FontViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchText(searchText: String) {
        // Skipping equal text avoids rebinding every row when the same search is set again.
        if (this.searchText != searchText) {
            this.searchText = searchText
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return fontContainer.fonts?.size ?: 0
    }
}
