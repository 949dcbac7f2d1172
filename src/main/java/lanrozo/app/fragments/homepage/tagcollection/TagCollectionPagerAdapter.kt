/*
 * Supplies the child fragments of the tag collection pager: position 0 builds a new
 * HomePageMyListFragment, and every other position builds a HomePageHistoryFragment.
 */
package lanrozo.app.fragments.homepage.tagcollection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import lanrozo.app.fragments.homepage.tagcollection.history.HomePageHistoryFragment
import lanrozo.app.fragments.homepage.tagcollection.list.HomePageMyListFragment

/**
 * Only the current page is resumed while the other stays started, and page state is saved so pages
 * can be destroyed and restored.
 */
class TagCollectionPagerAdapter(
    /**
     * A class which handles the custom pager  Fragment items for [ViewPager] on [HomeTagCollectionFragment]
     * */
    private val fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) HomePageMyListFragment() else HomePageHistoryFragment()
    }
}
