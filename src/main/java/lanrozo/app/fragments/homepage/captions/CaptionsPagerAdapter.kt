/*
 * Supplies the two caption pages for the pager. Position 0 gets a new QuoteCaptionFragment, and
 * any other position gets a ShortCaptionsFragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page is resumed.
 */
package lanrozo.app.fragments.homepage.captions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import lanrozo.app.fragments.homepage.captions.quote.QuoteCaptionFragment
import lanrozo.app.fragments.homepage.captions.short_.ShortCaptionsFragment

class CaptionsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentManager: FragmentManager = fm

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) QuoteCaptionFragment() else ShortCaptionsFragment()
    }
}
