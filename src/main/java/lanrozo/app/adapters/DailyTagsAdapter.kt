/*
 * Shows a fixed list of DailyTagModel items in a RecyclerView. onCreateViewHolder inflates one
 * item_daily_tag row per holder, and the holder looks up its DailyTagsView once. onBindViewHolder
 * then hands the model at that position to bindData. The list is set only in the constructor, and
 * no method here replaces it or notifies a change.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.DailyTagsView
import lanrozo.app.models.DailyTagModel

class DailyTagsAdapter(private val activity: BaseActivity, private var tags: List<DailyTagModel>) :
    RecyclerView.Adapter<DailyTagsAdapter.DailyTagHolder>() {

    inner class DailyTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagsView: DailyTagsView = itemView.findViewById<DailyTagsView>(R.id.daily_tag)
    }

    override fun onBindViewHolder(holder: DailyTagHolder, position: Int) {
        val dailyTag = tags[position]
        holder.tagsView.bindData(dailyTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTagHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_daily_tag, parent, false)
        return DailyTagHolder(view)
    }

    override fun getItemCount(): Int {
        return tags.size
    }
}
