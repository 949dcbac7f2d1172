/*
 * Shows a paged list of SavedDataEntity rows, each drawn by one of four custom views. Every row
 * uses the same layout, and its holder keeps all four views. Binding hides all four, then tries to
 * convert the entry in a fixed order: quote, short caption, tag set and GPT type. Only the first
 * conversion that succeeds is shown. The diff callback decides which rows the paged list rebinds
 * when a new page or list arrives, and query is passed through to the GPT view.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.customview.GPTSavedDataView
import lanrozo.app.customview.QuoteCaptionView
import lanrozo.app.customview.ShortCaptionView
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions

class SavedDataAdapter2(private val activity: BaseActivity , var query:String? = null) :
    PagedListAdapter<SavedDataEntity, SavedDataAdapter2.SavedDataViewHolder>(
        diffCallback
    ) {

    companion object {
        /**
         * Rows with the same id count as the same item. Contents count as unchanged when data1 and
         * text match, so a change only in other fields does not cause a rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SavedDataEntity>() {
            override fun areItemsTheSame(oldD: SavedDataEntity, newD: SavedDataEntity) =
                oldD.id == newD.id

            override fun areContentsTheSame(oldD: SavedDataEntity, newD: SavedDataEntity) =
                oldD.data1 == newD.data1 && oldD.text == newD.text
        }
    }

    /**
     * The four views are looked up once per holder and reused on every bind.
     */
    inner class SavedDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagCollectionView = view.findViewById<TagCollectionView>(R.id.tag_collection)
        val quoteCaptionView = view.findViewById<QuoteCaptionView>(R.id.q_cap)
        val shortCaptionView = view.findViewById<ShortCaptionView>(R.id.short_cap)
        val gptSavedDataView = view.findViewById<GPTSavedDataView>(R.id.gpt_saved)

    }


    override fun onBindViewHolder(holder: SavedDataViewHolder, position: Int) {
        val savedData = getItem(position)

        // Holders are recycled, so all four views are hidden first. Otherwise a view made visible
        // for an earlier row would stay on screen beside the new one.
        holder.tagCollectionView.visibility = View.GONE
        holder.quoteCaptionView.visibility = View.GONE
        holder.shortCaptionView.visibility = View.GONE
        holder.gptSavedDataView.visibility = View.GONE

        // getItem can return null for a placeholder that has not loaded yet. In that case the row
        // stays blank with every view hidden.
        if (savedData != null) {
            // Show only the first view whose model can be built from the saved entry
            run {
                // return@run leaves the run block, so later conversions are skipped. An entry that
                // converts to a quote is never shown as a short caption, tag set or GPT item.
                savedData.toQuoteModel()?.let { quote ->
                    holder.quoteCaptionView.visibility = View.VISIBLE
                    holder.quoteCaptionView.bind(quote, true)
                    return@run
                }
                // This lambda parameter shadows the outer savedData. Inside the block it is the
                // short caption model, not the entity.
                savedData.toShortCapModel()?.let { savedData ->
                    holder.shortCaptionView.visibility = View.VISIBLE
                    holder.shortCaptionView.setQuote(savedData, true)
                    return@run
                }
                // A tag set is shown as a MY_LIST collection with edit, analyze and copy actions.
                // Each tag becomes a ViewTagData that holds only its text.
                savedData.toTagSetREntity()?.let { tagSet ->
                    holder.tagCollectionView.visibility = View.VISIBLE
                    holder.tagCollectionView.bind(
                        data = ViewTagCollectionData(
                            title = tagSet.title,
                            list = tagSet.tags.map { ViewTagData(it.text) }.toMutableList(),
                            actions = listOf(TagListActions.EDIT, TagListActions.ANALYZE , TagListActions.COPY),
                            source = tagSet.source,
                            sourceId = tagSet.setId,
                            currentPlace = ETagPlace.MY_LIST,
                        ),
                        userActions = listOf(EUserActions.COPY_SAVED, EUserActions.ANALYZE)
                    )
                    return@run
                }
                // Only whether gptType is non-null matters here. The view receives the whole
                // entity along with the current query.
                savedData.type.gptType?.let { type ->
                    holder.gptSavedDataView.visibility = View.VISIBLE
                    holder.gptSavedDataView.bind(savedData, true, true, query)
                    return@run
                }
            }
        }
    }

    /**
     * viewType is ignored because every row inflates item_my_tag_list_view and picks its visible
     * view at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedDataViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_tag_list_view, parent, false)
        return SavedDataViewHolder(view)
    }

    /**
     * The id comes from the entity id's hashCode, and a null item gives 0L. Two different ids with
     * equal hash codes would share an item id.
     */
    override fun getItemId(position: Int) = getItem(position)?.id?.hashCode()?.toLong() ?: 0L

}
