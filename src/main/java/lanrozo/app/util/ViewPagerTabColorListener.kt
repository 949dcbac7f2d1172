/*
 * Keeps a ViewPager and the tab colors in step. Selecting a tab moves the pager to that tab's
 * position and tints the direct TextView and ImageView children of its custom view with the accent
 * color. Unselecting turns them gray, and reselecting applies the accent again without moving the
 * pager. Each tab's custom view must be a ViewGroup, since the casts throw otherwise; other child
 * types and nested views are left as they are.
 */
package lanrozo.app.util

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import hashtagmanager.app.R

class ViewPagerTabColorListener(private val viewPager: ViewPager, private val smoothScroll: Boolean) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The pager follows the tab position, animating only when smoothScroll was set at
        // construction.
        viewPager.setCurrentItem(tab.position, smoothScroll)
        (tab.customView as ViewGroup).children.forEach {
            // Text children get a text color and image children a tint list of the same color, so
            // icon and label match.
            when (it) {
                is TextView -> {
                    it.setTextColor(
                        ContextCompat.getColor(
                            viewPager.context,
                            R.color.color_secondary_accent
                        )
                    )
                }
                is ImageView -> {
                    it.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            viewPager.context,
                            R.color.color_secondary_accent
                        )
                    )
                }
            }
        }
    }

    /**
     * Reverts both text and icon to gray; the pager is not touched here because the newly selected
     * tab moves it.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as ViewGroup).children.forEach {
            when (it) {
                is TextView -> {
                    it.setTextColor(
                        ContextCompat.getColor(
                            viewPager.context,
                            R.color.gray
                        )
                    )
                }
                is ImageView -> {
                    it.imageTintList= ColorStateList.valueOf(
                        ContextCompat.getColor(
                            viewPager.context,
                            R.color.gray
                        )
                    )
                }
            }
        }
    }

    /**
     * Repeats the selected colors so a tapped active tab keeps its accent; the pager stays on its
     * page.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        (tab.customView as ViewGroup).children.forEach {
            when (it) {
                is TextView -> {
                    it.setTextColor(
                        ContextCompat.getColor(
                            viewPager.context,
                            R.color.color_secondary_accent
                        )
                    )
                }
                is ImageView -> {
                    it.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            viewPager.context,
                            R.color.color_secondary_accent
                        )
                    )
                }
            }
        }
    }

}
