/*
 * Shows saved history entries in a paged list that can be filtered by type chips and by the shared
 * search text. loadData finds the views and builds an "all" chip plus one chip per saved data
 * type, then keeps at least one chip checked. Each chip check and each new search text calls
 * loadHistory. loadHistory replaces the observed paged LiveData with a new query, so only the
 * latest query fills the adapter. Repository sync and suggestion updates only redraw the rows and
 * do not run a new query.
 */
package lanrozo.app.fragments.homepage.tagcollection.history

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.SavedDataAdapter
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.extensions.stripHashtag
import viewmodels.HomeViewModel

/**
 * Helps user navigate through a list of saved data.
 */
class HomePageHistoryFragment : BaseFragment() {
    override val layoutResId = R.layout.fragment_home_history
    private val viewModel by activityViewModels<HomeViewModel>()
    private lateinit var adapter: SavedDataAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var chipGroup: ChipGroup
    private lateinit var noDataLayout: LinearLayout
    /**
     * Holds the trimmed search text with its hashtag stripped. Chip listeners reuse it, so
     * changing the type keeps the current search.
     */
    private var filterText = ""
    /**
     * Kept so that loadHistory can detach the previous query's observer before it starts a new
     * one.
     */
    private var pagedListLive: LiveData<PagedList<SavedDataEntity>>? = null

    override fun loadData() {
        recyclerView = findView(R.id.recyclerView)
        noDataLayout = findView(R.id.ly_nodata)
        chipGroup = findView(R.id.chip_group)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        adapter = SavedDataAdapter(baseActivity).apply {
            setHasStableIds(true)
        }
        recyclerView.adapter = adapter

        val types = SavedDataType.values().toList()

        val chipAll = Chip(context).apply {
            text = getString(R.string.all)
            tag = "all"
            isCheckable = true
            // When All is checked, every other chip is unchecked. Each of those chips then runs
            // its own unchecked branch, sees that All is checked, and leaves it as it is.
            setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    chipGroup.children.forEach {
                        if (it != this) {
                            (it as Chip).isChecked = false
                        }
                    }
                    setChipBackgroundColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_secondary_accent
                            )
                        )
                    )
                    // The All chip loads with the current search text.
                    loadHistory(filterText, tag as String)
                } else {
                    // The default background of a freshly made Chip restores the unchecked look.
                    setChipBackgroundColor(Chip(this@HomePageHistoryFragment.context).chipBackgroundColor)
                }
            }
            // Checking the chip after its listener is attached fires that listener, so it starts
            // checked and loads all types with the current search text.
            isChecked = true
        }
        chipGroup.addView(chipAll)

        types.forEachIndexed { index, element ->
            Chip(context).apply {
                text = getString(element.title)
                // The type id becomes the chip's tag, and loadHistory receives it as the filter
                // type.
                tag = element.id
                isCheckable = true
                setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked) {
                        // Checking a type chip clears All. Several type chips can stay checked,
                        // but each check reloads the list using only its own tag.
                        chipAll.isChecked = false
                        setChipBackgroundColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_secondary_accent
                                )
                            )
                        )
                        loadHistory(filterText, tag as String)
                    } else {
                        setChipBackgroundColor(Chip(this@HomePageHistoryFragment.context).chipBackgroundColor)
                        // If unchecking leaves no chip checked, All is checked again and reloads
                        // every type. For example, unchecking the only checked type chip brings
                        // back the full list.
                        var isAnySelected = false
                        chipGroup.children.forEach {
                            if ((it as Chip).isChecked)
                                isAnySelected = true
                        }
                        if (!isAnySelected) {
                            chipAll.isChecked = true
                        }
                    }
                }
                chipGroup.addView(this)
            }
        }
        viewModel.searchText.observe(this, {
            // A new query runs only when the trimmed text differs from the stored filter, so
            // surrounding whitespace alone does not trigger a reload.
            if (it.trim() != filterText.trim()) {
                filterText = it.trim().stripHashtag()
                // A new search keeps the type filter of the first checked chip.
                val checkedType = chipGroup.children.firstOrNull { (it as Chip).isChecked }?.tag as? String
                loadHistory(filterText, checkedType ?: "all")
            }
        })
        loadHistory("", "all")
        // Sync state changes only redraw the visible rows.
        TagRepository.isSyncing.observe(this) {
            adapter.notifyDataSetChanged()
        }
        TagRepository.hashtagSuggestions.observe(this) {
            // The suggestions observer can fire before loadData has created the adapter.
            if (!::adapter.isInitialized) return@observe
            // The redraw waits one second before it runs.
            recyclerView.postDelayed({
            adapter.notifyDataSetChanged()
            }, 1000)
        }
    }

    override val delayMillis = 1000L

    private fun loadHistory(filterText: String, filterType: String) {
        // The progress indicator stays until the observer below delivers the first list.
        showProgressInFragment()
        val factory = App.instance.database.savedDataDao().getSavedData(
            filterType, SavedDataSource.HISTORY, filterText
        )
        // Without this, a paged list from an earlier filter could still arrive and overwrite the
        // newer results.
        pagedListLive?.removeObservers(this)
        pagedListLive = LivePagedListBuilder(factory, pageSize).build()
        pagedListLive?.observe(this) { pagedList ->
            with(App.instance) {
                executors.getMainThreadExecutor().execute {
                    // The task runs later on the main thread executor, when the fragment may already be
                    // detached.
                    if (isAdded) {
                        dismissProgressInFragment(true)
                        adapter.setQuery(filterText)
                        adapter.submitList(pagedList)
                        if (isAdded && !isRemoving) {
                            // The list scrolls to the top 200 ms later, so each new result starts
                            // at its first row.
                            recyclerView.postDelayed({
                                recyclerView.scrollToPosition(0)
                            }, 200)
                        }
                        // The empty-state layout is shown only when the delivered list has zero
                        // items.
                        noDataLayout.visibility = if (pagedList.size == 0) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
