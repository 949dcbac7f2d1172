/*
 * Backs the home screen's tab pager by mapping fixed positions to a new page fragment and a title
 * string. The page count comes from the constructor. Positions 0 to 4 have set fragments, and any
 * other position gives an empty Fragment and an empty title. setPrimaryItem records the page now
 * shown and flags HomeViewModel.contentUpdated so observers can refresh, and getCurrentFragment
 * returns that record.
 */
package lanrozo.app.activities.homepage

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.fragments.homepage.HomeTagFinderFragment
import lanrozo.app.fragments.homepage.tools.AutoPostWriterMainFragment
import lanrozo.app.fragments.homepage.tools.GPTAssistantFragment
import lanrozo.app.fragments.homepage.toolsmain.HomeTagToolsMainFragment
import lanrozo.app.fragments.homepage.toolsmain.HomeToolsMainFragment

import viewmodels.HomeViewModel

/**
 * fm must be non-null, since the !! throws otherwise. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the shown page is resumed.
 */
class HomeTabsPagerAdapter(
    fm: FragmentManager?,
    private var viewModel: HomeViewModel,
    private var tabCount: Int
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TAB_TOOLS = 0
        private const val TAB_HASHTAG = 1
        private const val TAB_FINDER = 2
        private const val TAB_WRITER = 3
        private const val TAB_ASSISTANT = 4
    }

    private var currentFragment: Fragment? = null

    override fun getCount(): Int = tabCount

    /**
     * Returns a new instance on each call, and the state adapter calls this only when it holds no
     * fragment for the position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            TAB_TOOLS -> HomeToolsMainFragment()
            TAB_HASHTAG -> HomeTagToolsMainFragment()
            TAB_FINDER -> HomeTagFinderFragment()
            TAB_WRITER -> AutoPostWriterMainFragment()
            TAB_ASSISTANT -> GPTAssistantFragment()
            else -> Fragment()
        }
    }

    /**
     * Keeps the page shown last so callers can reach it; null until the pager first sets a primary
     * item. A new page is told to the home screen, which reads its title then.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // setPrimaryItem runs on every pager update, so this check limits the post to real page
        // changes; postValue also merges posts made before the main thread handles them.
        if (getCurrentFragment() != `object`) {
            // Example: swiping from position 0 to 2 stores the finder fragment here and posts true
            // once.
            currentFragment = `object` as Fragment?
            viewModel.contentUpdated.postValue(true)
        }
        super.setPrimaryItem(container, position, `object`)
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    /**
     * Titles are read from App.instance resources, and some differ from the tab-row labels: for
     * example, position 2 returns tagfinder_title while its tab shows R.string.home.
     */
    fun getTabTitle(position: Int): String = when (position) {
        TAB_TOOLS -> App.instance.getString(R.string.tools_title)
        TAB_HASHTAG -> App.instance.getString(R.string.hashtag_tab)
        TAB_FINDER -> App.instance.getString(R.string.tagfinder_title)
        TAB_WRITER -> App.instance.getString(R.string.auto_post_title)
        TAB_ASSISTANT -> App.instance.getString(R.string.gpt_assistant_title)
        else -> ""
    }
}
