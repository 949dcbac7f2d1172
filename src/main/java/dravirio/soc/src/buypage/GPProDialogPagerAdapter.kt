/*
 * Feeds each content model to a pager as a new content fragment, all sized with the same pager
 * height.
 */
package dravirio.soc.src.buypage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GPProDialogPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val info: GPProDialogInfoContainer,
    private val pagerHeight: Int
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return GPProDialogContentFragment.create(info.list[position], pagerHeight)
    }

    override fun getCount(): Int {
        return info.list.size
    }

}
