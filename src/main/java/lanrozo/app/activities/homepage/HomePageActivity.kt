/*
 * Wires the home screen in onSetupView. The tab bar fills its tabs first, because the pager
 * adapter is sized by the tab count; two listeners then keep the selected tab and the selected
 * page in step. HomeViewModel is the shared state: contentUpdated retitles the screen from the
 * current page, searchText receives the search bar's text, and two flags show or hide the search
 * and progress bars. After the wiring it handles the notification extras, then opens the home info
 * and update notices. The title and the back handling both reach the page through the pager
 * adapter's current fragment.
 */
package lanrozo.app.activities.homepage

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.settings.SettingsActivity
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.IntentHelper
import lanrozo.app.util.RemoteConfig
import lanrozo.app.util.ViewPagerTabColorListener
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.workers.TagFinderWorker
import viewmodels.HomeViewModel

/**
 * The home screen: a tab bar over a pager of the home tabs; the toolbar's title, search and
 * progress bars follow [HomeViewModel], and Back first returns a tab to its menu. It shows the
 * remote home info and update notices, and acts on the notification extras the splash hands on.
 */
class HomePageActivity : BaseActivity() {

    private val viewModel: HomeViewModel by viewModels()

    fun getHomeViewModel() = viewModel

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_home_page)
        val tabLayout = findViewById<HomePageTabBarLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        tabLayout.populateTabs()
        // The adapter gets the view model, so every tab reads the same state as this screen.
        viewPager.adapter = HomeTabsPagerAdapter(supportFragmentManager, viewModel, tabLayout.tabCount)
        tabLayout.addOnTabSelectedListener(ViewPagerTabColorListener(viewPager, false))
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // Only a page that is a BaseFragment supplies a title; otherwise the title stays as it
        // was.
        viewModel.contentUpdated.observe(this) { (currentPage() as? BaseFragment)?.let { title = it.getTitle() } }
        val searchBar = findViewById<EditText>(R.id.search_bar)
        // Every edit is pushed into the view model as it happens, including the clear made when
        // the bar hides.
        searchBar.doAfterTextChanged { viewModel.searchText.value = it.toString() }
        val progressBar = findViewById<View>(R.id.progress_bar)
        // A hidden bar drops its text, so no unseen search filters the next screen.
        viewModel.searchBarVisible.observe(this) {
            searchBar.visibility = if (it) View.VISIBLE else View.GONE
            if (!it) searchBar.text.clear()
        }
        viewModel.progressBarVisible.observe(this) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        // A notification's tag is searched on the Finder tab; its link opens in the browser.
        intent.getStringExtra("INTENT_TAG_SEARCH")?.let {
            TagFinderWorker.enqueue(it.stripHashtag())
            // The search itself is queued as background work; the pager is then switched to page
            // 2.
            viewPager.currentItem = 2
        }
        intent.getStringExtra("INTENT_LINK_OPEN")?.let { IntentHelper.openUrl(this, it) }
        // Only a consistent home notice is shown, and its key is marked before the dialog opens.
        // If both notices apply, both open, each in its own dialog.
        RemoteConfig.getHomeInfo()?.takeIf { it.isConsistent }?.let { info ->
            DimensionUtils.markUpdateShown(info.key)
            // html and isClosable are nullable, and only true counts. With no url, the notice gets
            // no Continue button.
            showOverlay(info.message, info.html == true, info.isClosable == true, info.url?.let { { IntentHelper.openUrl(this, it) } })
        }
        RemoteConfig.getUpdateInfo()?.takeIf { it.isConsistent }?.let { info ->
            showOverlay(info.message, info.html == true, info.isClosable == true) {
                // With no url, the button goes to rateApp instead. A notice that cannot be closed
                // also ends this screen after the button runs.
                if (info.url.isNullOrEmpty()) IntentHelper.rateApp(this) else IntentHelper.openUrl(this, info.url)
                if (info.isClosable != true) finish()
            }
        }
    }

    /**
     * Goes through the pager's adapter; the result is null when the adapter has no current
     * fragment.
     */
    private fun currentPage() = (findViewById<ViewPager>(R.id.view_pager).adapter as HomeTabsPagerAdapter).getCurrentFragment()

    /** A remote notice over the home screen; its button runs [open], and a closable one also closes. */
    private fun showOverlay(message: String, html: Boolean, closable: Boolean, open: (() -> Unit)?) {
        // When not cancelable, Back and taps outside are ignored, so the notice goes away only
        // through a button, if it has one.
        val builder = AlertDialog.Builder(this)
            .setMessage(if (html) Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT) else message)
            .setCancelable(closable)
        open?.let { builder.setPositiveButton(R.string.continue_) { _, _ -> it() } }
        if (closable) builder.setNegativeButton(R.string.ok, null)
        builder.show()
    }

    /**
     * Back closes the tool a tab has open ("replacement" on top of its child stack), back to the
     * tab's menu, before leaving the screen.
     */
    override fun onBackPressed() {
        // Only a child back stack with entries is considered. Its top entry is popped if it is
        // named "replacement"; any other case falls through to the normal Back.
        val tab = currentPage()?.childFragmentManager?.takeIf { it.backStackEntryCount > 0 }
        if (tab?.getBackStackEntryAt(tab.backStackEntryCount - 1)?.name == "replacement") tab.popBackStack() else super.onBackPressed()
    }

    override fun getToolbarMode() = ToolbarMode.MAIN_PAGE

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    /** The toolbar's settings item opens the settings screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than settings are left to the default handling.
        if (item.itemId != R.id.action_settings) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, SettingsActivity::class.java))
        return true
    }
}
