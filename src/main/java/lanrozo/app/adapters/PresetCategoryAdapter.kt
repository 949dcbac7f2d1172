/*
 * Lists preset categories with an image and title, lets the user reorder them by dragging, and
 * opens a tag list screen when a row is tapped. ItemHelper gets a move callback that rewrites
 * presetCategories. onCreateViewHolder makes each image a drag handle, and
 * onAttachedToRecyclerView hands the RecyclerView to the helper. A tapped category goes to
 * TagListActivity as JSON under the "input" extra.
 */
package lanrozo.app.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.taglist.TagListActivity
import lanrozo.app.activities.taglist.TagListActivityInput
import lanrozo.app.models.PresetCategory
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.ImageLoader
import helper.ItemHelper

class PresetCategoryAdapter(private val baseActivity : BaseActivity, private var presetCategories : List<PresetCategory>) :
        RecyclerView.Adapter<PresetCategoryAdapter.PresetCategoryViewHolder>() {

    /**
     * Move callback: it takes the element out at from and inserts it at to, working on a new
     * mutable copy. For example, [A,B,C] with from=0 and to=2 gives [B,C,A]. It only replaces the
     * list reference and calls no notify method itself.
     */
    private var itemHelper = ItemHelper { from, to ->
        presetCategories = presetCategories.toMutableList().apply { add(to, removeAt(from)) }
    }

    private fun openTagList(category: PresetCategory, view: View) {
        val intent = Intent(baseActivity, TagListActivity::class.java)

        val input = TagListActivityInput(category.getTitle(), category.collections)
        // The input is sent as a JSON string made with the shared Gson instance, so the receiver
        // must read "input" as a string and parse it back into TagListActivityInput.
        intent.putExtra("input", GeneralUtil.gson.toJson(input))
        baseActivity.startActivity(intent)
    }

    override fun onBindViewHolder(holder: PresetCategoryViewHolder, position: Int) {
        val item = presetCategories[position]

        ImageLoader.loadImage(baseActivity, item.image, holder.imageView, R.color.color_background)
        holder.titleView.text = item.getTitle()

        holder.itemView.setOnClickListener {
            openTagList(item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetCategoryViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_preset_list, parent, false)
        val presetCategoryViewHolder = PresetCategoryViewHolder(v)
        itemHelper.attachDragHandle(presetCategoryViewHolder.imageView)
        return presetCategoryViewHolder
    }

    /**
     * Replaces the whole list and redraws every row, so any order built up by dragging is lost.
     */
    fun setCategories(presetCategories : List<PresetCategory>) {
        this.presetCategories = presetCategories
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return presetCategories.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemHelper.attachToRecyclerView(recyclerView)
    }

    inner class PresetCategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val imageView: ImageView = itemView.findViewById(R.id.iv_image)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
    }
}
