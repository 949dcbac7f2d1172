/*
 * Shows a list of suggested prompts and reports the tapped one through onClicked. The suggestions
 * are string resources that share a prefix, shuffled once and cut to the first 20 on first use.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.util.GeneralUtil

class PretextAdapter(private val onClicked: (String) -> Unit) : RecyclerView.Adapter<PretextAdapter.PretextViewHolder>() {

    /**
     * Computed on first access and then kept, so the shuffled order stays the same across binds
     * and the item count.
     */
    val suggestions: List<String> by lazy {
        GeneralUtil.getStringsWithPrefix("sugg_gpt_assistant_")
            .sortedWith(RandomOrderComparator())
            .subList(0, 20)
    }

    // Orders elements randomly to shuffle the suggestions
    class RandomOrderComparator : Comparator<String> {
        /**
         * Each string gets one random key the first time it is compared and keeps it, so repeated
         * comparisons within one sort agree.
         */
        private val keys = HashMap<String?, Double>()

        override fun compare(o1: String?, o2: String?): Int {
            return compareValues(keys.getOrPut(o1) { Math.random() }, keys.getOrPut(o2) { Math.random() })
        }

    }

    class PretextViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        private val textView = itemView.findViewById<TextView>(R.id.tv_text)

        fun getTextView() = textView

        fun getRoot() = rootView
    }

    override fun onBindViewHolder(holder: PretextViewHolder, position: Int) {
        val text = suggestions[position]
        holder.getTextView().text = text
        // The click handler captures this row's text, so a recycled holder reports the text from
        // its latest bind.
        holder.getRoot().setOnClickListener { onClicked.invoke(text) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PretextViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gpt_pretext_q, parent, false)
        return PretextViewHolder(view)
    }

    override fun getItemCount() = suggestions.size
}
