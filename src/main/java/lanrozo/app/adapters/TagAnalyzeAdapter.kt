/*
 * Shows analyzed tags as chip rows with a length count and a popularity bar, and each chip's
 * checked state mirrors whether the tag is among the repository's saved tags. onBindViewHolder
 * sets the chip from the repository with the listener detached. It then attaches a
 * CheckedChangeListener, which writes user presses back to the repository and to selectedTags, and
 * an observeTagPool callback repeats the sync. getUnselectedTags reads selectedTags to return the
 * stripped tags not currently held there.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.TagAnalysisREntity
import lanrozo.app.customview.PopularityProgress
import lanrozo.app.customview.TagChipView
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag
import android.widget.TextView

class TagAnalyzeAdapter(private val activity: BaseActivity,
                        analyzeData: List<TagAnalysisREntity>) : RecyclerView.Adapter<TagAnalyzeAdapter.TagAnalyzeViewHolder>() {
    private val padding = DimensionUtils.dpToPx(12f) / 2f
    private var elements = analyzeData
    /**
     * Holds stripped tags the user last unchecked by hand; checking a tag by hand removes it
     * again.
     */
    private val selectedTags = mutableListOf<String>()

    fun getElements() = elements

    fun setElements(list: List<TagAnalysisREntity>) {
        elements = list
    }

    /**
     * Keeps the order of elements and returns each stripped tag not present in selectedTags, so a
     * tag is listed unless the user's last press on it was an uncheck.
     */
    fun getUnselectedTags() = elements
        .asSequence()
        .map { it.tag.stripHashtag() }
        .filterNot { selectedTags.indexOf(it) != -1 }
        .toList()

    class CheckedChangeListener(private val adapter: TagAnalyzeAdapter,
                                private val element: TagAnalysisREntity,
                                private val holder: TagAnalyzeViewHolder)
        : CompoundButton.OnCheckedChangeListener {

        // Only presses count, so state set by code, during bind or by the observer, never changes
        // selectedTags or the repository.
        override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
            if (button?.isPressed == true) {
                if (checked) {
                    adapter.selectedTags.remove(element.tag.stripHashtag())
                } else adapter.selectedTags.add(element.tag.stripHashtag())
                if (checked) {
                    // When the saved pool is full, the chip is set back to unchecked with this
                    // listener detached, so the revert does not call onCheckedChanged again.
                    if (App.instance.tagRepository.isSavedTagsFull()) {
                        holder.getChip().setOnCheckedChangeListener(null)
                        holder.getChip().isChecked = false
                        holder.getChip().setOnCheckedChangeListener(this)
                    } else {
                        App.instance.tagRepository.addSavedTag(
                            element.tag.stripHashtag() ?: ""
                        )
                    }
                } else {
                    App.instance.tagRepository.removeSavedTag(
                        element.tag.stripHashtag() ?: ""
                    )
                }
            }
        }

    }

    override fun onBindViewHolder(holder: TagAnalyzeViewHolder, position: Int) {
        val element = elements[position]
        with(holder) {
            getChip().isChecked = true

            getCountView().text = element.tagLength.toString()
            // Popularity is treated as a fraction and scaled to a percentage: 0.734 gives 73. A
            // negative value hides both the bar and the count.
            getProgress().setPercentage((element.popularity * 100).toInt())
            if (element.popularity < 0.0) {
                getProgress().visibility = View.GONE
                getCountView().visibility = View.GONE
            } else {
                getProgress().visibility = View.VISIBLE
                getCountView().visibility = View.VISIBLE
            }

            // When the free-copy count is above zero, the full tag is shown. Otherwise it is shown
            // in GeneralUtil.maskText form.
            if (RemoteConfigParam.HashtagCopyFreeCountParam.readValue() as Int > 0) getChip().text = element.tag.toHashtag()
            else getChip().text = GeneralUtil.maskText(element.tag.stripHashtag()).toHashtag()

            // The listener is removed before the checked state is restored from the repository, so
            // restoring it reaches no listener.
            getChip().setOnCheckedChangeListener(null)
            getChip().isChecked = App.instance.tagRepository
                .containsSavedTag(element.tag.stripHashtag() ?: "")

            val onCheckedChangeListener = CheckedChangeListener(this@TagAnalyzeAdapter, element, this)

            // The callback re-reads the saved state whenever observeTagPool invokes it, and
            // detaches the listener while setting the chip for the same reason.
            getChip().observeTagPool {
                getChip().setOnCheckedChangeListener(null)
                getChip().isChecked = App.instance.tagRepository
                    .containsSavedTag(element.tag.stripHashtag() ?: "")
                getChip().setOnCheckedChangeListener(onCheckedChangeListener)
            }

            getChip().setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagAnalyzeViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tag_analyze, parent, false)
        return TagAnalyzeViewHolder(view)
    }

    override fun getItemCount() = elements.size

    class TagAnalyzeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        private val chip = itemView.findViewById<TagChipView>(R.id.chip_view)
        private val countView = rootView.findViewById<TextView>(R.id.tv_1)
        private val progress = rootView.findViewById<PopularityProgress>(R.id.progress)

        fun getChip() = chip

        fun getProgress() = progress

        fun getCountView() = countView
    }
}
