/*
 * Fills the home top tags page with two things. The first is a horizontal row of important days
 * from remote settings, minus those named in its removal list. The second is a two-page pager kept
 * in step with the tab bar.
 */
package lanrozo.app.fragments.homepage.toptags

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.ImportantDaysAdapter
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.ViewPagerTabColorListener

/**
 * Top and trending hashtags in two tabs, under the daily tag cards and the important days.
 */
class HomeTopTagsFragment : BaseHomePageFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_home_top_tags

    override fun getTitle(): String = App.instance.getString(R.string.menu_top_tags)

    override fun loadData() {
        val importantDays = RemoteConfigParam.ImportantDaysParam.readValue()
        findView<RecyclerView>(R.id.rv_imp_days).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImportantDaysAdapter(baseActivity, importantDays.data.filter { it.name !in importantDays.removeData })
        }
        val viewPager: ViewPager = findView(R.id.view_pager)
        val tabLayout: HomeTopTagsTabBarLayout = findView(R.id.tabLayout)
        // Tabs are added before the adapter so that tab indices and page indices line up with
        // TopTagsPagerAdapter.
        tabLayout.addDefaultTabs()
        viewPager.adapter = TopTagsPagerAdapter(childFragmentManager)
        // Page swipes select the matching tab. Tab selections reach the pager through
        // ViewPagerTabColorListener.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(ViewPagerTabColorListener(viewPager, false))
    }
}
