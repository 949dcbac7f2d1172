/*
 * Supplies a ViewPager2 with one GPTResultFragment per result entry, building each page from the
 * entry at the same position in the given list.
 */
package lanrozo.app.activities.ai

import androidx.fragment.app.Fragment

import androidx.viewpager2.adapter.FragmentStateAdapter

import lanrozo.app.activities.BaseActivity
import lanrozo.app.fragments.homepage.gptresult.GPTResultFragment
import lanrozo.app.fragments.homepage.gptresult.GptResultFragmentData

class GptResultPagerAdapter(
    baseActivity: BaseActivity,
    list: List<GptResultFragmentData>
) : FragmentStateAdapter(baseActivity) {

    private val results: List<GptResultFragmentData> = list

    override fun getItemCount(): Int = results.size

    /**
     * Each call builds a new fragment from the entry at that position; the pager decides when
     * pages are created or restored.
     */
    override fun createFragment(position: Int): Fragment =
        GPTResultFragment.create(results[position])

}
