/*
 * The tag card (TagCollectionView) owns the chosen tags. The adapter of found tags asks the card
 * whether each tag is on it and reports check changes back to it. search sends the typed tag to
 * one of two callables, chosen by algorithm, lists the results and fills an empty card from them.
 * The sort button and the range slider only filter and reorder the adapter's items. Save asks the
 * card to store its set and, for a new set, reports a create action before the screen closes. In
 * ADVANCE_CREATE, the seed text is searched at once.
 */
package lanrozo.app.activities.tagview

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import hashtagmanager.app.R
import kotlinx.coroutines.launch
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.adapters.TagAdvancedAdapter
import lanrozo.app.adapters.TagAdvancedAdapterItem
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.HashtagSetActionInput
import lanrozo.app.callables.input.TagContainingInternalInput
import lanrozo.app.callables.input.TagRelatedInput
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.SortOrder
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.fragments.dialogs.PickerDialog
import lanrozo.app.fragments.dialogs.PlatformPickerArgs
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag

/**
 * Builds a tag set from a seed tag (ADVANCE_CREATE), from nothing (CREATE) or from a card's set
 * (EDIT): the set is an editable tag card; the tags found for a typed tag are listed below it with
 * their popularity, filtered by a popularity range and sorted, and checking one puts it on the card.
 */
class AdvancedTagGenerateEditActivity : BaseActivity() {

    private lateinit var input: AdvancedTagGenerateEditInput
    private lateinit var tagCollection: TagCollectionView
    private lateinit var adapter: TagAdvancedAdapter
    private lateinit var etTag: EditText
    private lateinit var btPicker: Button
    private lateinit var btSort: Button
    private lateinit var progressBar: View

    /**
     * sortOrder stays null until the sort button is first pressed; the first press picks
     * TOP_BOTTOM.
     */
    private var sortOrder: SortOrder? = null
    /**
     * The default is related; the containing option is marked proNeeded in the picker.
     */
    private var algorithm = ALGORITHM_RELATED

    override fun getToolbarMode() = ToolbarMode.TITLE

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_advanced_tag_generate_edit)
        input = GeneralUtil.gson.fromJson(intent.getStringExtra("input"), AdvancedTagGenerateEditInput::class.java)
        setTitle(if (input.type == EAdvanceViewType.EDIT) R.string.advanced_edit_title else R.string.advanced_create_title)

        tagCollection = findViewById(R.id.tag_collection)
        etTag = findViewById(R.id.et_tag)
        btPicker = findViewById(R.id.bt_picker)
        btSort = findViewById(R.id.bt_sort)
        progressBar = findViewById(R.id.progressBar)

        val item = input.item
        // A blank or missing card title falls back to the seed text without its #. A new set gets
        // a random 10-character id, while an edited set keeps its own id and source.
        tagCollection.bind(
            ViewTagCollectionData(
                title = item?.title?.ifBlank { null } ?: input.text.stripHashtag(),
                list = item?.tags.orEmpty().map { ViewTagData(it.text) }.toMutableList(),
                source = item?.source ?: ETagSetSource.ADVANCE_CREATED,
                sourceId = item?.setId ?: GeneralUtil.randomAlphanumeric(10),
                isEditable = true,
                currentPlace = if (input.type == EAdvanceViewType.EDIT) ETagPlace.EDIT else ETagPlace.ADVANCE_CREATE,
            ),
            userActions = listOf(EUserActions.CREATE_HASHTAGS)
        )

        // The lambda tells the adapter which rows show as checked, so rows match the card even
        // after it changes.
        adapter = TagAdvancedAdapter(this, listOf(), { tagCollection.containsTag(it) }) { chip, tag, checked ->
            if (!checked) {
                // Unchecking removes the tag from the card; checking a tag already on the card
                // does nothing.
                tagCollection.removeTag(tag)
            } else if (!tagCollection.containsTag(tag)) {
                tagCollection.addTag(tag)
                // The card takes at most 30 tags; a tag it refused is unchecked again.
                chip.isChecked = tagCollection.containsTag(tag)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        findViewById<View>(R.id.bt_search).setOnClickListener { search(etTag.text.toString()) }
        btPicker.setText(R.string.algorithm_related)
        btPicker.setOnClickListener { pickAlgorithm() }
        btSort.setOnClickListener {
            // The button toggles: null → TOP_BOTTOM → BOTTOM_TOP → TOP_BOTTOM, with its label
            // following each change.
            sortOrder = if (sortOrder == SortOrder.TOP_BOTTOM) SortOrder.BOTTOM_TOP else SortOrder.TOP_BOTTOM
            btSort.setText(if (sortOrder == SortOrder.TOP_BOTTOM) R.string.sort_top_bottom else R.string.sort_bottom_top)
            adapter.setSortOrder(sortOrder)
        }
        // values[0] and values[1] are the lower and upper ends; toInt drops the fraction, so 12.7
        // becomes 12.
        findViewById<RangeSlider>(R.id.range_slider).addOnChangeListener { slider, _, _ ->
            adapter.setPopularityRange(slider.values[0].toInt(), slider.values[1].toInt())
        }
        findViewById<View>(R.id.bt_save).setOnClickListener {
            // The screen closes only if the card agrees to save; in EDIT no create action is
            // reported.
            if (tagCollection.trySave(input.type != EAdvanceViewType.EDIT, false)) {
                if (input.type != EAdvanceViewType.EDIT) {
                    // The action sends the tags the card holds at the moment of saving.
                    CallableServices.callHashtagSetAction(HashtagSetActionInput(EUserActions.CREATE_HASHTAGS, tagCollection.getTagList()))
                }
                finish()
            }
        }

        if (input.type == EAdvanceViewType.ADVANCE_CREATE) {
            // Filling the field first means a later algorithm change searches the same seed again.
            etTag.setText(input.text)
            search(input.text)
        }
    }

    private fun pickAlgorithm() {
        val options = listOf(
            PickerAdapterInfoData(getString(R.string.algorithm_related), getString(R.string.algorithm_related_desc), ALGORITHM_RELATED),
            PickerAdapterInfoData(getString(R.string.algorithm_containing), getString(R.string.algorithm_containing_desc), ALGORITHM_CONTAINING, proNeeded = true),
        )
        // The current algorithm is passed as the selected option. A new pick updates the button,
        // and searches again only when the field has text.
        PickerDialog.newInstance(PlatformPickerArgs(getString(R.string.algorithm_pick_title), options, algorithm)) { id ->
            algorithm = id
            btPicker.text = options.first { it.idItem == id }.tvHeader
            if (etTag.text.isNotBlank()) search(etTag.text.toString())
        }.showDialog(this)
    }

    /**
     * Lists the tags the chosen algorithm finds for [seed]; an empty card takes them, as many as it holds.
     */
    private fun search(seed: String) {
        // A seed that is blank after stripping its # and trimming shows a message and runs no
        // search.
        val tag = seed.stripHashtag().trim()
        if (tag.isBlank()) {
            showMessage(R.string.tag_empty)
            return
        }
        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            // Both paths produce adapter items, with the # stripped and a missing popularity
            // turned into -1.0.
            val found = if (algorithm == ALGORITHM_CONTAINING) {
                CallableServices.callHashtagContainingInternal(TagContainingInternalInput(tag)).results
                    .map { TagAdvancedAdapterItem(it.name.stripHashtag(), it.popularity ?: -1.0) }
            } else {
                CallableServices.callHashtagRelated(TagRelatedInput(listOf(tag))).hashtags
                    .map { TagAdvancedAdapterItem(it.tag.stripHashtag(), it.popularity ?: -1.0) }
            }
            progressBar.visibility = View.GONE
            if (found.isEmpty()) showMessage(R.string.no_tag_found_err)
            // Only an empty card is filled: for example, 45 found tags fill it up to the card's
            // limit. A card that already has tags is left alone.
            if (tagCollection.getTagList().isEmpty()) found.forEach { tagCollection.addTag(it.tag) }
            // The current sort order is applied to the new results, so a re-search keeps the
            // chosen sorting.
            adapter.setItems(found, sortOrder)
        }
    }

    companion object {
        private const val ALGORITHM_RELATED = "related"
        private const val ALGORITHM_CONTAINING = "containing"
    }
}
