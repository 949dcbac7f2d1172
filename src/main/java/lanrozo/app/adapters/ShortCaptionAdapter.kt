/*
 * Shows short captions filtered by category and blurs the ones the user may not see yet. The
 * constructor supplies one list and setCaptions supplies an override list; overrideEnabled decides
 * which one filterCaptions reads. getItemCount and onBindViewHolder both recompute the visible
 * list from current state, so setCategories and setCaptions only update fields and call
 * notifyDataSetChanged.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import billing.BillingManager

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.ShortCaptionView
import lanrozo.app.models.ShortQuoteModel
import lanrozo.app.util.RemoteConfigParam

class ShortCaptionAdapter(private val activity: BaseActivity, private var captions: List<ShortQuoteModel>) :
    RecyclerView.Adapter<ShortCaptionAdapter.ShortCaptionHolder>() {

    private var categories: Set<String> = setOf()
    private var overrideCaptions: List<ShortQuoteModel> = emptyList()
    private var overrideEnabled = false

    inner class ShortCaptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val captionView: ShortCaptionView = itemView.findViewById<ShortCaptionView>(R.id.short_cap)
    }

    private fun filterCaptions(): List<ShortQuoteModel> {
        var captions = if (overrideEnabled) overrideCaptions else captions
        // An empty set, or one containing "All", shows every caption; otherwise only captions
        // whose category is in the set remain.
        if (categories.contains("All") || categories.isEmpty()) {
            return captions
        }
        return captions.filter { it.category in categories }
    }

    private fun getVisibleCaptions(): List<ShortQuoteModel> {
        return filterCaptions()
    }

    override fun onBindViewHolder(holder: ShortCaptionHolder, position: Int) {
        val captions = getVisibleCaptions()

        // && binds tighter than ||, so premium users see every row clear. Otherwise, with override
        // off and blurCaptionAfterPosition 3, positions 0 to 2 are clear and 3 onward are blurred;
        // in override mode every row is blurred.
        captions[position]?.also {
            // Shown unblurred for premium users or, outside override mode, before the configured position
            holder.captionView.setQuote(
                it,
                BillingManager.isPremium() || !overrideEnabled && position < RemoteConfigParam.BlurTagCollectionsParam.readValue().blurCaptionAfterPosition
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortCaptionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_short_caption, parent, false)
        return ShortCaptionHolder(view)
    }

    override fun getItemCount(): Int {
        return getVisibleCaptions().size
    }

    fun setCategories(categories: Set<String>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    /**
     * Writes only the override list and leaves the constructor captions intact; calling it with
     * overrideEnabled false switches the display back to those captions.
     */
    fun setCaptions(captions: List<ShortQuoteModel>, overrideEnabled: Boolean) {
        this.overrideEnabled = overrideEnabled
        this.overrideCaptions = captions
        notifyDataSetChanged()
    }
}
