package lanrozo.app.activities.tagview

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import hashtagmanager.app.R
import kotlinx.coroutines.launch
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.adapters.TagAdvancedAdapter
import lanrozo.app.adapters.TagAdvancedAdapterItem
import lanrozo.app.appdata.room.models.TagRDataModel
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.LegacySavedData
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.TagContainingInternalInput
import lanrozo.app.callables.input.TagRelatedInput
import lanrozo.app.enums.SortOrder
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.fragments.dialogs.PickerDialog
import lanrozo.app.fragments.dialogs.PlatformPickerArgs
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag

/**
 * Builds a tag set from a seed tag (ADVANCE_CREATE), from nothing (CREATE) or from a card's set
 * (EDIT): found tags are listed with their popularity, filtered by a popularity range and sorted;
 * checked tags form the set, which is saved to My list (History rows stay in History).
 */
class AdvancedTagGenerateEditActivity : BaseActivity() {

    private lateinit var input: AdvancedTagGenerateEditInput
    private lateinit var adapter: TagAdvancedAdapter
    private lateinit var etTitle: EditText
    private lateinit var etTag: EditText
    private lateinit var btPicker: Button
    private lateinit var btSort: Button
    private lateinit var tvSelected: TextView
    private lateinit var progressBar: View

    private val selected = mutableListOf<String>()
    private var items = listOf<TagAdvancedAdapterItem>()
    private var sortOrder: SortOrder? = null
    private var algorithm = ALGORITHM_RELATED

    override fun getToolbarMode() = ToolbarMode.TITLE

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_advanced_tag_generate_edit)
        input = GeneralUtil.gson.fromJson(intent.getStringExtra("input"), AdvancedTagGenerateEditInput::class.java)
        setTitle(if (input.type == EAdvanceViewType.EDIT) R.string.advanced_edit_title else R.string.advanced_create_title)

        etTitle = findViewById(R.id.et_title)
        etTag = findViewById(R.id.et_tag)
        btPicker = findViewById(R.id.bt_picker)
        btSort = findViewById(R.id.bt_sort)
        tvSelected = findViewById(R.id.tv_selected)
        progressBar = findViewById(R.id.progressBar)

        input.item?.let { item ->
            etTitle.setText(item.title)
            selected.addAll(item.tags.map { it.text })
        }
        items = selected.map { TagAdvancedAdapterItem(it, -1.0) }
        adapter = TagAdvancedAdapter(this, items, { selected.contains(it) }) { _, tag, checked ->
            if (checked) selected.add(tag) else selected.remove(tag)
            showSelected()
        }
        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setItems(items, sortOrder)
        showSelected()

        findViewById<View>(R.id.bt_search).setOnClickListener { search(etTag.text.toString()) }
        btPicker.setText(R.string.algorithm_related)
        btPicker.setOnClickListener { pickAlgorithm() }
        btSort.setOnClickListener {
            sortOrder = if (sortOrder == SortOrder.TOP_BOTTOM) SortOrder.BOTTOM_TOP else SortOrder.TOP_BOTTOM
            btSort.setText(if (sortOrder == SortOrder.TOP_BOTTOM) R.string.sort_top_bottom else R.string.sort_bottom_top)
            adapter.setSortOrder(sortOrder)
        }
        findViewById<RangeSlider>(R.id.range_slider).addOnChangeListener { slider, _, _ ->
            adapter.setPopularityRange(slider.values[0].toInt(), slider.values[1].toInt())
        }
        findViewById<View>(R.id.bt_save).setOnClickListener { save() }

        if (input.type == EAdvanceViewType.ADVANCE_CREATE) {
            etTag.setText(input.text)
            etTitle.setText(input.text.stripHashtag())
            search(input.text)
        }
    }

    private fun pickAlgorithm() {
        val options = listOf(
            PickerAdapterInfoData(getString(R.string.algorithm_related), getString(R.string.algorithm_related_desc), ALGORITHM_RELATED),
            PickerAdapterInfoData(getString(R.string.algorithm_containing), getString(R.string.algorithm_containing_desc), ALGORITHM_CONTAINING, proNeeded = true),
        )
        PickerDialog.newInstance(PlatformPickerArgs(getString(R.string.algorithm_pick_title), options, algorithm)) { id ->
            algorithm = id
            btPicker.text = options.first { it.idItem == id }.tvHeader
            if (etTag.text.isNotBlank()) search(etTag.text.toString())
        }.showDialog(this)
    }

    /**
     * Lists the tags the chosen algorithm finds for [seed] after the checked ones; when nothing is
     * checked yet, the first [MAX_TAGS] found start checked.
     */
    private fun search(seed: String) {
        val tag = seed.stripHashtag().trim()
        if (tag.isBlank()) {
            showMessage(R.string.tag_empty)
            return
        }
        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val found = if (algorithm == ALGORITHM_CONTAINING) {
                CallableServices.callHashtagContainingInternal(TagContainingInternalInput(tag)).results
                    .map { TagAdvancedAdapterItem(it.name.stripHashtag(), it.popularity ?: -1.0) }
            } else {
                CallableServices.callHashtagRelated(TagRelatedInput(tag)).hashtags
                    .map { TagAdvancedAdapterItem(it.tag.stripHashtag(), it.popularity ?: -1.0) }
            }
            progressBar.visibility = View.GONE
            if (found.isEmpty()) showMessage(R.string.no_tag_found_err)
            if (selected.isEmpty()) selected.addAll(found.take(MAX_TAGS).map { it.tag })
            val foundTags = found.map { it.tag }
            items = (items.filter { it.tag in selected && it.tag !in foundTags } + found).distinctBy { it.tag }
            adapter.setItems(items, sortOrder)
            showSelected()
        }
    }

    private fun showSelected() {
        tvSelected.text = getString(R.string.advanced_selected, selected.size, selected.joinToString(" ") { it.toHashtag() })
    }

    private fun save() {
        if (selected.isEmpty()) {
            showMessage(R.string.tag_empty)
            return
        }
        val item = input.item
        val tagSet = LegacySavedData(
            etTitle.text.toString().ifBlank { selected.first() },
            item?.source ?: ETagSetSource.ADVANCE_CREATED,
            if (item?.type == ETagSetType.HISTORY) ETagSetType.HISTORY else ETagSetType.LIST,
            selected.map { TagRDataModel(it) },
            setId = item?.setId ?: GeneralUtil.randomAlphanumeric(10)
        )
        lifecycleScope.launch {
            App.instance.database.savedDataDao().insert(SavedDataEntity.fromTagSet(tagSet)!!)
            showMessage(getString(R.string.advanced_saved, tagSet.title))
            finish()
        }
    }

    companion object {
        private const val ALGORITHM_RELATED = "related"
        private const val ALGORITHM_CONTAINING = "containing"
        private const val MAX_TAGS = 30
    }
}
