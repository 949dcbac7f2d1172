package lanrozo.app.fragments.homepage.trendingtagcollection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import collections.NewCollectionsFragment
import collections.TopCollectionsFragment
import collections.TrendingCollectionsFragment

// Behavior 1: only the current fragment is resumed
class TrendingPagerAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Must match the number of tabs added in setupTabs and the cases in getItem.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            // Each call creates a new fragment; the fragment manager reuses an existing one for a
            // position when it has it.
            0 -> return TrendingCollectionsFragment()
            1 -> return TopCollectionsFragment()
            else -> return NewCollectionsFragment()
        }
    }
}
