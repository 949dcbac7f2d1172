/*
 * Supplies the two top tags pages to the pager, creating a new fragment each time one is needed.
 */
package lanrozo.app.fragments.homepage.toptags

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.jalvirex.JalviRexFragment
import app.jalvirex.TopTagsFragment

/**
 * Pages in the order of [HomeTopTagsTabBarLayout.addDefaultTabs]: top 250, then trending.
 */
class TopTagsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    /**
     * Every position other than 0 gives the second page.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) TopTagsFragment() else JalviRexFragment()
}
