/*
 * Custom TabLayout for the home screen, where each tab shows an inflated icon-and-label view.
 * populateTabs clears and rebuilds the row: three fixed tabs first, then two more only when
 * GeneralUtil.isCountryAllowed() returns true.
 */
package lanrozo.app.activities.homepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.google.android.material.tabs.TabLayout

import hashtagmanager.app.R

import lanrozo.app.util.GeneralUtil

class HomePageTabBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates tab_home_page with no parent, fills its iv_icon and tv_tab views, and appends it as
     * the custom view of a new tab at the end of the row.
     */
    private fun addHomeTab(@DrawableRes imageResourceId: Int, @StringRes titleId: Int) {
        LayoutInflater.from(context)
            .inflate(R.layout.tab_home_page, null).apply {
                val image: ImageView = findViewById(R.id.iv_icon)
                val title: TextView = findViewById(R.id.tv_tab)
                title.setText(titleId)
                image.setImageResource(imageResourceId)
                addTab(newTab().setCustomView(this))
            }
    }

    fun populateTabs() {
        // Clearing first lets populateTabs be called again without duplicating tabs.
        removeAllTabs()
        addHomeTab(R.drawable.tab_tools, R.string.tools_tab)
        addHomeTab(R.drawable.tab_tag_tool, R.string.hashtag_tab)
        addHomeTab(R.drawable.tab_finder, R.string.home)

        // The added order (tools, hashtag, finder, writer, assistant) matches positions 0 to 4 in
        // HomeTabsPagerAdapter, so the writer and assistant tabs exist only in allowed countries.
        if (GeneralUtil.isCountryAllowed()) {
            addHomeTab(R.drawable.tab_writer, R.string.tab_writer)
            addHomeTab(R.drawable.tab_assistant, R.string.tab_assistant)
        }
    }

}
