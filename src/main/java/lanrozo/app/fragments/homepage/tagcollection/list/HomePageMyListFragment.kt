/*
 * Shows the user's saved items as a paged list that can be filtered by saved-data type through
 * chips and by the search text shared in the activity's HomeViewModel. loadData finds the views,
 * builds the chip group and the adapter, registers observers and then starts a default load. Each
 * reload builds a new paged LiveData from the DAO factory and drops the old one, and
 * postPagedListUpdate hands each result to the adapter and switches the empty layout and the
 * upgrade hint. searchQuery is shared state: every chip listener reads it, so the chip filter and
 * the search text are combined on every reload.
 */
package lanrozo.app.fragments.homepage.tagcollection.list

import android.content.Intent
import android.content.res.ColorStateList
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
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
import lanrozo.app.activities.tagview.AdvancedTagGenerateEditActivity
import lanrozo.app.activities.tagview.AdvancedTagGenerateEditInput
import lanrozo.app.activities.tagview.EAdvanceViewType
import lanrozo.app.adapters.SavedDataAdapter2
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag
import billing.BillingManager
import viewmodels.HomeViewModel
import org.apache.commons.net.bsd.strings.StringConstants

class HomePageMyListFragment : BaseFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataLayout: LinearLayout
    private lateinit var chipGroup: ChipGroup
    private lateinit var addTagButton: Button
    private lateinit var upgradeToProText: TextView
    /**
     * Holds the trimmed search text with stripHashtag applied. It starts empty, so the first loads
     * apply no text filter.
     */
    private var searchQuery = ""
    /**
     * Only the most recent paged list is observed. loadPagedList removes the observers of the
     * previous one before replacing it.
     */
    private var pagedListLive: LiveData<PagedList<SavedDataEntity>>? = null
    private lateinit var adapter: SavedDataAdapter2
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override val delayMillis: Long
        get() = 1000L

    override val layoutResId: Int
        get() = R.layout.fragment_home_my_list

    override fun loadData() {
        // Initialize UI components
        recyclerView = findView(R.id.recyclerView)
        noDataLayout = findView(R.id.ly_nodata)
        chipGroup = findView(R.id.chip_group)
        addTagButton = findView(R.id.add_tag)
        upgradeToProText = findView(R.id.tv_nodata_upgrade_to_pro)

        upgradeToProText.text = Html.fromHtml(
            baseActivity.getString(R.string.upgrade_to_pro_my_list),
            Html.FROM_HTML_MODE_LEGACY
        )
        upgradeToProText.setOnClickListener {
            BillingManager.openPaywall(baseActivity, "my_list_nodata")
        }

        addTagButton.setOnClickListener {
            baseActivity.startActivity(
                Intent(
                    baseActivity,
                    AdvancedTagGenerateEditActivity::class.java
                ).apply {
                    putExtra(
                        StringConstants.INPUT,
                        GeneralUtil.gson.toJson(
                            AdvancedTagGenerateEditInput(
                                "",
                                EAdvanceViewType.CREATE,
                                TagSetREntity(
                                    "",
                                    ETagSetSource.USER_CREATED,
                                    ETagSetType.LIST
                                )
                            )
                        )
                    )
                }
            )
        }

        // One type chip is created for each SavedDataType value, in enum order, after the all
        // chip.
        val types = SavedDataType.values().toList()

        // The "all" tag is also the default tag in loadPagedList and the fallback in the search
        // observer.
        val allChip = Chip(context).apply {
            text = getString(R.string.all)
            tag = "all"
            isCheckable = true
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Unchecking the other chips runs their listeners with false, which resets
                    // their backgrounds. Their "none checked" test sees this chip already checked,
                    // so it does not re-check it.
                    for (view in chipGroup.children) {
                        if (view != this) {
                            (view as Chip).isChecked = false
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
                    // Loads with searchQuery, as the type chips do, so picking "all" keeps the
                    // current search text.
                    loadPagedList(searchQuery, tag as String)
                } else {
                    // Restores the default background by reading it from a newly created Chip.
                    setChipBackgroundColor(Chip(this@HomePageMyListFragment.context).chipBackgroundColor)
                }
            }
            // This is set after the listener is attached, so the listener runs at once and starts
            // a load for "all". At that point the chip group is still empty.
            isChecked = true
        }

        chipGroup.addView(allChip)

        for (type in types) {
            val chip = Chip(context).apply {
                text = getString(type.title)
                tag = type.id
                isCheckable = true
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Unchecking the all chip runs its listener with false, which only resets
                        // its background.
                        allChip.isChecked = false
                        setChipBackgroundColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_secondary_accent
                                )
                            )
                        )
                        loadPagedList(searchQuery, tag as String)
                    } else {
                        setChipBackgroundColor(Chip(this@HomePageMyListFragment.context).chipBackgroundColor)
                        // If unchecking this chip leaves no chip checked, the all chip is checked
                        // again. Its listener then reloads with "all", so the list never stays
                        // without a filter choice.
                        if (!chipGroup.children.any { (it as Chip).isChecked }) {
                            allChip.isChecked = true
                        }
                    }
                }
            }
            chipGroup.addView(chip)
        }

        // Set up recyclerView layout manager and adapter
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = SavedDataAdapter2(baseActivity)
        // Stable ids require the adapter to return a consistent id for each item.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter

        // Set up observers
        App.instance.tagRepository.buyerState.observe(this) {
            // Runs on every buyer-state change and uses the adapter's current item count.
            updateUpgradeHint()
        }

        homeViewModel.searchText.observe(this) { query ->
            if (query.trim() != searchQuery.trim()) {
                // The incoming text is compared with searchQuery after trimming, and the reload
                // only happens when they differ, so repeated identical text does not reload.
                searchQuery = query.trim().stripHashtag()
                // Reloads with the tag of the checked chip, so the list keeps the chip selection
                // shown in the group.
                val checkedTag =
                    chipGroup.children.firstOrNull { (it as Chip).isChecked }?.tag as? String ?: "all"
                // Uses the first checked chip in group order. If none is found, it falls back to
                // "all".
                loadPagedList(searchQuery, checkedTag)
            }
        }

        // When hashtag suggestions change, every row is redrawn after one second. The
        // isInitialized check covers the case where the adapter was never assigned.
        TagRepository.hashtagSuggestions.observe(this) {
            if (::adapter.isInitialized) {
                recyclerView.postDelayed({
                    adapter.notifyDataSetChanged()
                }, 1000)
            }
        }

        loadPagedList()
    }

    private fun updateUpgradeHint() {
        // Follows the same rule as postPagedListUpdate: the hint shows only when the list is empty
        // and the user is not premium.
        if (adapter.itemCount == 0 && !BillingManager.isPremium()) {
            upgradeToProText.visibility = View.VISIBLE
        } else {
            upgradeToProText.visibility = View.GONE
        }
    }

    private fun loadPagedList(
        query: String = "",
        tag: String = "all"
    ) {
        showProgressInFragment()
        // The factory is filtered by the chip tag, the SAVED source and the query text.
        val factory =
            App.instance.database.savedDataDao()
                .getSavedData(tag, SavedDataSource.SAVED, query)
        // Without this, an earlier LiveData could keep delivering pages for an older tag or query
        // after a newer load has started.
        pagedListLive?.removeObservers(this)
        pagedListLive = LivePagedListBuilder(factory, pageSize).build()
        pagedListLive?.observe(this) { list ->
            postPagedListUpdate(query, list)
        }
    }

    private fun postPagedListUpdate(query: String, list: PagedList<SavedDataEntity>) {
        // The update is handed to the main thread executor, and isAdded is checked again there. The
        // fragment can be detached by the time this runs, and its views are only touched while it
        // is added.
        App.instance.executors.getMainThreadExecutor().execute {
            if (isAdded) {
                dismissProgressInFragment(updateAds = true)
                // The query is set before submitList, so rows bound from the new list already see
                // it.
                adapter.query = query
                adapter.submitList(list)
                // Scrolls to the first row 200 ms later, giving the adapter time to take the new
                // list. isAdded is checked when the scroll is scheduled.
                if (isAdded) recyclerView.postDelayed({ scrollToTop() }, 200)
                // Uses list.size from the delivered list, not the adapter's count.
                noDataLayout.visibility = if (list.size == 0) View.VISIBLE else View.GONE
                upgradeToProText.visibility =
                    if (list.size == 0 && !BillingManager.isPremium()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }
}
