/*
 * Shows a three-page pager of tag-group lists and swaps it for a list of search results while the
 * shared search text is not blank. loadData binds the views, builds the pager, then observes
 * HomeViewModel.searchText, sending each change to onQueryChanged. onQueryChanged waits 500 ms
 * through handler before runSearch calls CallableServices.callRelatedCollections in App's appScope
 * and posts the results back with runOnUiThread. currentFilter is shared by these steps: the
 * delayed search and the result check both compare against it.
 */
package lanrozo.app.fragments.homepage.trendingtagcollection

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.RelatedCollectionsAdapter
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.RelatedCollectionsInput
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.ViewPagerTabColorListener
import lanrozo.app.util.extensions.applySlowScroller
import lanrozo.app.util.extensions.stripHashtag
import kotlinx.coroutines.launch
import viewmodels.HomeViewModel

class HomeTrendingTagCollectionFragment : BaseHomePageFragment() {

    override val layoutResId: Int get() = R.layout.fragment_home_tending_tag_collection

    override fun getTitle(): String {
        return App.instance.getString(R.string.tag_groups)
    }

    override fun usesSearchBar(): Boolean {
        return true
    }

    override fun usesProgressBar(): Boolean {
        return true
    }

    private lateinit var viewPager: ViewPager
    private lateinit var adapterTrending: TrendingPagerAdapter
    private lateinit var tabLayoutTrending: HomeTrendingTagCollectionTabBarLayout
    /**
     * Views are bound and the search adapter is set before the observer is registered, because
     * onQueryChanged uses lySearch, mAdapter and the pager as soon as it runs.
     */
    override fun loadData() {
        viewPager = rootView.findViewById(R.id.view_pager)
        tabLayoutTrending = rootView.findViewById(R.id.tabLayout)
        lySearch = rootView.findViewById(R.id.ly_search)
        recylerSearch = rootView.findViewById(R.id.recyclerViewSearch)
        noDataSearch = rootView.findViewById(R.id.ly_nodata_search)

        mLayoutManager = LinearLayoutManager(baseActivity)
        recylerSearch.layoutManager = mLayoutManager
        mAdapter = RelatedCollectionsAdapter(baseActivity, emptyList(), null)
        recylerSearch.adapter = mAdapter

        setupViewPager()

        // Observe the search query from HomeViewModel
        homeViewModel.searchText.observe(this) { query ->
            onQueryChanged(query)
        }
    }

    private lateinit var tabSelectedListener: ViewPagerTabColorListener

    private fun setupViewPager() {
        tabSelectedListener = ViewPagerTabColorListener(viewPager, false)
        tabLayoutTrending.setupTabs()
        adapterTrending = TrendingPagerAdapter(childFragmentManager)
        viewPager.adapter = adapterTrending
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayoutTrending))
        tabLayoutTrending.removeOnTabSelectedListener(tabSelectedListener)
        tabLayoutTrending.addOnTabSelectedListener(tabSelectedListener)
        viewPager.applySlowScroller()
        // With a limit of 2 on either side of the current page, all three pager pages stay
        // created.
        viewPager.offscreenPageLimit = 2
        // The page starts at 0, so setting 0 directly would not change the page or call the
        // page-change listener. Moving to 1 and back makes the listener fire for page 0.
        viewPager.currentItem = 1
        viewPager.currentItem = 0
    }


//*****************    Search

    private lateinit var lySearch: RelativeLayout
    private lateinit var recylerSearch: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: RelatedCollectionsAdapter
    private lateinit var noDataSearch: View

    private var currentFilter: String = ""

    private val homeViewModel: HomeViewModel by activityViewModels()
    private fun onQueryChanged(value: String?) {
        // Any search still waiting from an earlier keystroke is cancelled, so only the last query
        // within 500 ms runs.
        handler.removeCallbacksAndMessages(null)
        // Throws if the text is null. A value that trims to the current filter (for example "  foo
        // " when currentFilter is "foo") changes nothing.
        if (value!!.trim() != currentFilter.trim()) {
            currentFilter = value.trim().stripHashtag()
            // A blank filter brings back the pager and tabs and empties the result list without a
            // network call.
            if (currentFilter.isBlank()) {
                lySearch.visibility = View.GONE
                viewPager.visibility = View.VISIBLE
                tabLayoutTrending.visibility = View.VISIBLE
                mAdapter.updateData(emptyList())
                mAdapter.setQuery(null)
            } else {
                // The value is copied at posting time so that runSearch can later check whether it
                // is still the latest filter.
                val localFilter = currentFilter
                handler.postDelayed({ runSearch(localFilter) }, 500)
            }
        }
    }

    private val handler = Handler()
    private fun runSearch(filter: String) {
        // Returns without touching any views if the fragment is no longer added or its activity is
        // finishing.
        if (!isAdded || baseActivity.isFinishing) {
            return
        }
        lySearch.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        tabLayoutTrending.visibility = View.GONE

        showProgressInFragment()

        App.instance.appScope.launch {

            val rs = CallableServices.callRelatedCollections(RelatedCollectionsInput(filter))
            // The same check is repeated after the call, because the fragment can be removed while
            // the request runs.
            if (!isAdded || baseActivity.isFinishing) {
                return@launch
            }
            baseActivity.runOnUiThread {
                dismissProgressInFragment(updateAds = true)
                // Results are dropped if the filter changed while the request was running, so an
                // older response never replaces a newer one.
                if (filter == currentFilter) {
                    mAdapter.setQuery(currentFilter)
                    mAdapter.updateData(rs.collections)
                    if (rs.collections.isEmpty()) {
                        noDataSearch.visibility = View.VISIBLE
                        recylerSearch.visibility = View.GONE
                    } else {
                        noDataSearch.visibility = View.GONE
                        recylerSearch.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onResume() {
        if (isHidden) {
            homeViewModel.contentUpdated.value = true
        }
        super.onResume()
    }
}
