/*
 * Tab strip that fills itself with three custom-view tabs whose labels come from string resources.
 * setupTabs removes existing tabs first, so calling it again does not add duplicates.
 */
package lanrozo.app.fragments.homepage.trendingtagcollection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R

class HomeTrendingTagCollectionTabBarLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :TabLayout(context, attrs, defStyleAttr) {

    fun setupTabs() {
        removeAllTabs()
        addTab(context.getString(R.string.trending))
        addTab(context.getString(R.string.popular))
        addTab(context.getString(R.string.new_key))
    }

    private fun addTab(title: String?) {
        // The view is inflated with no parent. setCustomView then attaches it to the new tab, and
        // the text is set through the tv_tab TextView.
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_trending, null)
        val textView = tabView.findViewById<TextView>(R.id.tv_tab)
        textView.text = title

        val tab = newTab()
        tab.setCustomView(tabView)
        addTab(tab)
    }
}
