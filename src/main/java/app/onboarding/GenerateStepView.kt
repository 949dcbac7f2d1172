/*
 * Presents every StepCreateType as a large menu item with title, icon and description, and stores
 * the chosen type in the profile. initViews fills ly_views and records the items in menuItemViews,
 * which onItemClick and saveSelection both rely on, so initViews must run before either.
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
import lanrozo.app.enums.StepCreateType
import lanrozo.app.util.DimensionUtils

class GenerateStepView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseStepView(context, attrs, defStyle) {
    private lateinit var lyViews: ViewGroup
    private lateinit var menuItemViews: MutableList<MenuItemView>

    override fun getLayoutRes(): Int = R.layout.view_step_generate

    override fun initViews() {
        lyViews = findViewById(R.id.ly_views)
        // Drops any children already in the container so only the generated items are shown.
        lyViews.removeAllViews()

        menuItemViews = mutableListOf()

        StepCreateType.values().toList().forEach {
            val item = createItem(it)
            lyViews.addView(item)
            menuItemViews.add(item)
        }
    }

    private fun createItem(type: StepCreateType): MenuItemView {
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
        item.tag = type
        item.setup(MenuViewType.BIG_DESC, context.getString(type.title), type.icon, description = context.getString(type.description))
        // The stored type starts selected, so saving without a click leaves the profile unchanged.
        item.isSelected = type == profile.stepCreateType
        item.setOnClickListener { onItemClick(it) }

        return item
    }

    private fun onItemClick(view: View) {
        // Clearing every item before selecting the clicked one keeps at most one selected.
        menuItemViews.map { it.isSelected = false }
        view.isSelected = true
    }

    override fun saveSelection(): Boolean {
        val selected = menuItemViews.firstOrNull { it.isSelected }
        // If nothing is selected, POST is saved.
        val value = (selected?.tag as? StepCreateType) ?: StepCreateType.POST

        // Compared by value; only a change writes the profile, stamps updateTime and caches it.
        if (value.value != profile.stepCreateType.value) {
            profile.stepCreateType = value
            profile.updateTime = DimensionUtils.getRealTimestampViaCache().toLong()
            profile.cache()
        }

        return true
    }
}
