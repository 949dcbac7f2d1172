/*
 * Shows the captions section as a swipeable pager with a matching tab bar. loadData finds both
 * views in rootView, then setupViewPager fills the tabs and sets a two-page adapter. It links them
 * both ways: pager swipes select tabs through TabLayoutOnPageChangeListener, and tab taps drive
 * the pager through a ViewPagerTabColorListener.
 */
package lanrozo.app.fragments.homepage.captions

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.ViewPagerTabColorListener
import lanrozo.app.util.extensions.applySlowScroller

class CaptionsFragment : BaseFragment() {

    private lateinit var viewPager: ViewPager

    private lateinit var tabLayout: HomeCaptionTabBarLayout

    private lateinit var adapter: CaptionsPagerAdapter

    private lateinit var tabSelectedListener: ViewPagerTabColorListener

    override val layoutResId: Int
        get() = R.layout.fragment_home_captions

    override fun getTitle(): String {
        return App.instance.getString(R.string.captions_title)
    }

    /**
     * Both lateinit views must be assigned here before setupViewPager reads them, or it throws
     * UninitializedPropertyAccessException.
     */
    override fun loadData() {
        viewPager = rootView.findViewById(R.id.view_pager)
        tabLayout = rootView.findViewById(R.id.tabLayout)

        setupViewPager()
    }


    private fun setupViewPager() {
        tabSelectedListener = ViewPagerTabColorListener(viewPager, false)
        tabLayout.populateTabs()
        adapter = CaptionsPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // Remove first so the listener is registered only once
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        viewPager.applySlowScroller()
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        viewPager.offscreenPageLimit = 2

        // Move to the second page and back to the first
        viewPager.currentItem = 1
        viewPager.currentItem = 0

    }

}
