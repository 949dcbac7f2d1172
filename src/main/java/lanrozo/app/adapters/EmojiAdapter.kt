/*
 * Lists emoji models in a RecyclerView and reorders them whenever a bound row reports back through
 * the callback given to EmojiDataView.bindData. The callback re-sorts the whole emojis list at
 * once against the emojis saved in DimensionUtils. The redraw is deferred through the shared
 * handler, so repeated callbacks collapse into one full refresh.
 */
package lanrozo.app.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.EmojiDataView
import lanrozo.app.models.EmojiDataModel
import lanrozo.app.util.DimensionUtils

class EmojiAdapter(private val activity: BaseActivity, private var emojis: List<EmojiDataModel>) :
    RecyclerView.Adapter<EmojiAdapter.EmojiHolder>() {
    /**
     * Created with no Looper argument, so it posts to the thread that builds the adapter; one
     * instance is shared by every callback so a pending refresh can be cancelled.
     */
    val handler = Handler()

    inner class EmojiHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emojiView: EmojiDataView = itemView.findViewById<EmojiDataView>(R.id.emoji_view)
    }

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        emojis[position]?.also { model ->
            holder.emojiView.bindData(model) {
                val preferredEmojis = DimensionUtils.getSavedEmojis()
                // Preferred emojis first, then by descending popularity
                emojis = emojis.sortedWith { a, b ->
                    val intersectA = (preferredEmojis.contains(a.emoji).let { if (it) -1 else 0 } * 1.0) + a.popularity * -1.0
                    // Keys sort ascending, and being preferred subtracts 1: a preferred emoji with
                    // popularity 0.3 gets -1.3, and a non-preferred one with popularity 0.8 gets
                    // -0.8, so the preferred one comes first.
                    val intersectB = (preferredEmojis.contains(b.emoji).let { if (it) -1 else 0 } * 1.0) + b.popularity * -1.0
                    compareValues(intersectA, intersectB)
                }
                // Drops any refresh still pending, so three callbacks within 500 ms give a single
                // notifyDataSetChanged, 500 ms after the last one.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(
                    {
                        notifyDataSetChanged()
                    },
                    500L,
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_data, parent, false)
        return EmojiHolder(view)
    }

    override fun getItemCount(): Int {
        return emojis.size
    }
}
