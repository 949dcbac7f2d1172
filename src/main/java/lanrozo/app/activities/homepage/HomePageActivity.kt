package lanrozo.app.activities.homepage

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.settings.SettingsActivity
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.util.IntentHelper
import lanrozo.app.util.ViewPagerTabColorListener
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.workers.TagFinderWorker
import viewmodels.HomeViewModel

/**
 * The home screen: a tab bar over a pager of the home tabs; the toolbar's search and progress
 * bars follow [HomeViewModel]. It acts on the notification extras the splash hands on.
 */
class HomePageActivity : BaseActivity() {

    private val viewModel: HomeViewModel by viewModels()

    fun getHomeViewModel() = viewModel

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_home_page)
        val tabLayout = findViewById<HomePageTabBarLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        tabLayout.populateTabs()
        viewPager.adapter = HomeTabsPagerAdapter(supportFragmentManager, viewModel, tabLayout.tabCount)
        tabLayout.addOnTabSelectedListener(ViewPagerTabColorListener(viewPager, false))
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        val searchBar = findViewById<EditText>(R.id.search_bar)
        searchBar.doAfterTextChanged { viewModel.searchText.value = it.toString() }
        val progressBar = findViewById<View>(R.id.progress_bar)
        viewModel.searchBarVisible.observe(this) { searchBar.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.progressBarVisible.observe(this) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        // A notification's tag is searched on the Finder tab; its link opens in the browser.
        intent.getStringExtra("INTENT_TAG_SEARCH")?.let {
            TagFinderWorker.enqueue(it.stripHashtag())
            viewPager.currentItem = 2
        }
        intent.getStringExtra("INTENT_LINK_OPEN")?.let { IntentHelper.openUrl(this, it) }
    }

    override fun getToolbarMode() = ToolbarMode.MAIN_PAGE

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    /** The toolbar's settings item opens the settings screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_settings) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, SettingsActivity::class.java))
        return true
    }
}
