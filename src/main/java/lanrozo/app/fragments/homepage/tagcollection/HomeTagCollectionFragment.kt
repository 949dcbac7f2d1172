/*
 * Shows a two-page pager of tag collections under a custom tab bar, built when the base fragment
 * calls loadData. Page swipes move the tab indicator, and tab selections reach a
 * ViewPagerTabColorListener built on the pager. A resume while hidden marks content as updated in
 * the activity-scoped view model.
 */
package lanrozo.app.fragments.homepage.tagcollection

import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.ViewPagerTabColorListener
import lanrozo.app.util.extensions.applySlowScroller
import viewmodels.HomeViewModel

class HomeTagCollectionFragment : BaseFragment() {
    private val viewModel by activityViewModels<HomeViewModel>()
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: HomeTagCollectionTabBarLayout
    private lateinit var adapter: TagCollectionPagerAdapter
    private lateinit var tabSelectedListener: ViewPagerTabColorListener

    override fun getTitle(): String {
        return requireContext().getString(R.string.tagcollection_title)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_home_tag_collection

    override fun loadData() {
        viewPager = rootView.findViewById(R.id.view_pager)
        tabLayout = rootView.findViewById(R.id.tabLayout)
        setupViewPager()
    }

    private fun setupViewPager() {
        tabSelectedListener = ViewPagerTabColorListener(viewPager,false)

        tabLayout.addTabs()
        adapter = TagCollectionPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        viewPager.applySlowScroller()
        // With a limit of two and only two pages, neither page is ever dropped from the pager.
        viewPager.offscreenPageLimit = 2
        // Moving to page 1 and then back to 0 forces a real page change, so page-change listeners
        // fire for the first page even though the pager already starts there.
        viewPager.currentItem = 1
        viewPager.currentItem = 0
    }

    override fun onResume() {
        if (isHidden) {
            viewModel.contentUpdated.value = true
        }
        super.onResume()
    }
}
