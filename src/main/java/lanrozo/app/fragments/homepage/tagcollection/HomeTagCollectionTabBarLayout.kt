/*
 * Builds tabs from an inflated custom layout holding a title and an icon. addTabs clears any
 * existing tabs first, so repeated calls still leave exactly two tabs, My List then History,
 * matching the pager's page order.
 */
package lanrozo.app.fragments.homepage.tagcollection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R

class HomeTagCollectionTabBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    private fun addTab(title: String, iconResId: Int) {
        // Inflated with a null parent, so the XML root's layout params are not applied.
        val customView = LayoutInflater.from(context).inflate(R.layout.tab_collection, null)
        val tvTab = customView.findViewById<TextView>(R.id.tv_tab)
        val ivTab = customView.findViewById<ImageView>(R.id.iv_tab)
        tvTab.text = title
        ivTab.setImageResource(iconResId)
        val tab = newTab()
        tab.setCustomView(customView)
        addTab(tab)
    }

    fun addTabs() {
        removeAllTabs()
        addTab(context.getString(R.string.mylist), R.drawable.mylist2)
        addTab(context.getString(R.string.history), R.drawable.history1)
    }
}
