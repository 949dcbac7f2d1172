/*
 * Provides a tab bar whose tabs each use the inflated tab_trending layout with a text label.
 * addDefaultTabs fills it with a top 250 tab followed by a trending tab.
 */
package lanrozo.app.fragments.homepage.toptags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R

class HomeTopTagsTabBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private fun addTab(text: String) {
        // The layout is inflated with no parent, and the tab takes the result as its customView.
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_trending, null)
        val textView = tabView.findViewById<TextView>(R.id.tv_tab)
        textView.text = text
        val tab = newTab().apply {
            customView = tabView // Set your custom view
        }
        addTab(tab)
    }

    // Add default tabs programmatically
    fun addDefaultTabs() {
        // Clearing existing tabs means that repeated calls always leave exactly these two tabs.
        removeAllTabs()
        val top250 = context.getString(R.string.top250)
        addTab(top250)
        val trending = context.getString(R.string.trending)
        addTab(trending)
    }
}
