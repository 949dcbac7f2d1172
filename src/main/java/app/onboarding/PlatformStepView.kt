/*
 * Shows the supported social platforms as a two-column grid of coloured menu items and stores the
 * chosen platform in the profile. initViews builds one horizontal row per pair and records only
 * visible items in menuItemViews; onItemClick and saveSelection both work on that list. Selection
 * starts on the stored platform and is written back only when it differs.
 */
package app.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import hashtagmanager.app.R

import lanrozo.app.customview.MenuItemView
import lanrozo.app.customview.MenuViewType
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.DimensionUtils

class PlatformStepView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseStepView(context, attrs, defStyle) {
    private lateinit var lyViews: ViewGroup
    private lateinit var menuItemViews: MutableList<MenuItemView>

    override fun getLayoutRes(): Int = R.layout.view_step_platform

    override fun initViews() {
        lyViews = findViewById(R.id.ly_views)
        lyViews.removeAllViews()

        menuItemViews = mutableListOf()

        val list = SocialPlatforms.supportedPlatforms().toList()
        // Two items per row; an odd last row gets an invisible placeholder
        val size = list.size / 2 + Math.abs(list.size % 2)
        // With 5 platforms size is 5 / 2 + 1 = 3 rows: row 0 takes indexes 0 and 1, row 2 takes
        // index 4, and its second slot would be index 5, past the end. With no platforms, no row
        // is built.
        repeat(size) {
            val parent = LinearLayoutCompat(context)
            parent.orientation = LinearLayoutCompat.HORIZONTAL
            parent.weightSum = 2f

            val layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            )
            layoutParams.setMargins(
                DimensionUtils.dpToPx(32),
                DimensionUtils.dpToPx(8),
                DimensionUtils.dpToPx(32),
                0,
            )
            parent.layoutParams = layoutParams

            val platform1 = list[it * 2]
            val item1 = createItem(platform1, true)
            menuItemViews.add(item1)

            // A missing second platform reuses platform1 so the row still has two equal halves;
            // that copy is hidden but keeps its space, and is left out of menuItemViews so
            // saveSelection never reads it.
            val platform2 = if (it * 2 + 1 < list.size) list[(it * 2) + 1] else platform1
            val item2 = createItem(platform2, false)
            if (it * 2 + 1 < list.size) {
                item2.visibility = View.VISIBLE
                menuItemViews.add(item2)
            } else
                item2.visibility = View.INVISIBLE

            parent.addView(item1)
            parent.addView(item2)

            lyViews.addView(parent)
        }
    }

    private fun createItem(
        platform: SocialPlatforms,
        isFirst: Boolean,
    ): MenuItemView {
        val item = MenuItemView(context)
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
        )
        // Only the first item gets an 8dp right margin, leaving a gap between the two halves.
        layoutParams.setMargins(
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(if (isFirst) 8 else 0),
            0,
        )
        // Weight 1 of the row's weightSum 2 gives each item half the width.
        layoutParams.weight = 1f
        item.layoutParams = layoutParams

        item.tag = platform
        // The title goes in as a font-tag string that carries the platform's colour.
        item.setup(MenuViewType.TEXT_ICON_TOOLTIP, "<font color=\"${platform.colorString}\">${platform.title}</font>", platform.drawable)
        item.isSelected = platform == profile.platforms
        item.setOnClickListener { onItemClick(it) }

        return item
    }

    private fun onItemClick(view: View) {
        menuItemViews.map { it.isSelected = false }
        view.isSelected = true
    }

    override fun saveSelection(): Boolean {
        val selected = menuItemViews.firstOrNull { it.isSelected }
        // INSTA is saved when nothing is selected.
        val sp = (selected?.tag as? SocialPlatforms) ?: SocialPlatforms.INSTA

        if (sp.value != profile.platforms.value) {
            profile.platforms = sp
            profile.updateTime = DimensionUtils.getRealTimestampViaCache().toLong()
            profile.cache()
        }

        return true
    }
}
