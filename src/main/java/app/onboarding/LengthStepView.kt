/*
 * Lists each PostLengthEnum as a menu item with text and icon but no description, and writes the
 * chosen length to the profile. initViews builds the items into ly_views and keeps them in
 * menuItemViews; clicks and saveSelection work only on that list, so initViews has to run first.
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
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.util.DimensionUtils

class LengthStepView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseStepView(context, attrs, defStyle) {
    private lateinit var lyViews: ViewGroup
    private lateinit var menuItemViews: MutableList<MenuItemView>

    override fun getLayoutRes(): Int = R.layout.view_step_length

    override fun initViews() {
        lyViews = findViewById(R.id.ly_views)
        // Removes whatever the container already holds before adding one item per length.
        lyViews.removeAllViews()

        menuItemViews = mutableListOf()

        PostLengthEnum.values().toList().forEach {
            val item = createItem(it)
            lyViews.addView(item)
            menuItemViews.add(item)
        }
    }

    private fun createItem(ple: PostLengthEnum): MenuItemView {
        val item = MenuItemView(context)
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
        item.layoutParams = layoutParams
        item.tag = ple
        item.setup(MenuViewType.NO_DESC, context.getString(ple.text), ple.icon)
        // Marks the stored length as selected when the step is built.
        item.isSelected = ple == profile.postLength
        item.setOnClickListener { onItemClick(it) }

        return item
    }

    private fun onItemClick(view: View) {
        // Resetting all items first means one click leaves only that item selected.
        menuItemViews.map { it.isSelected = false }
        view.isSelected = true
    }

    override fun saveSelection(): Boolean {
        val selected = menuItemViews.firstOrNull { it.isSelected }
        // Falls back to normal when no item is selected.
        val value = (selected?.tag as? PostLengthEnum) ?: PostLengthEnum.normal

        // Compared by id; an unchanged length causes no write and no new updateTime.
        if (value.id != profile.postLength.id) {
            profile.postLength = value
            profile.updateTime = DimensionUtils.getRealTimestampViaCache().toLong()
            profile.cache()
        }

        return true
    }
}
