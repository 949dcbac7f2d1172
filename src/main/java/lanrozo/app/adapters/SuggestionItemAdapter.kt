/*
 * Lists suggestion strings as tappable text rows and passes the tapped string to onClicked. Each
 * setSuggestions call stores a shuffled copy and refreshes every row. The multiline flag picks one
 * of two row layouts, used for all rows.
 */
package lanrozo.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R

class SuggestionItemAdapter(
    private val multiline: Boolean = false,
    private val onClicked: (String) -> Unit
) : RecyclerView.Adapter<SuggestionItemAdapter.SuggestionViewHolder>() {

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_text)!!
    }

    private var suggestions: List<String> = listOf()

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val model = suggestions[position]
        holder.textView.text = model
        // The listener is set on every bind, so a recycled row reports the string it now shows.
        holder.itemView.setOnClickListener { onClicked.invoke(model) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val res = if (multiline) {
            R.layout.item_adapter_suggestion_multiline
        } else {
            R.layout.item_adapter_suggestion
        }
        val view = LayoutInflater.from(parent.context).inflate(res, parent, false)
        return SuggestionViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSuggestions(suggestions: List<String>) {
        // A new comparator per call gives each distinct string a fresh random key, so each call
        // yields a new order while equal strings share a key.
        this.suggestions = suggestions.sortedWith(SuggestionShuffleComparator())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }
}
