/*
 * Shows every WritingToneEnum as a text-only item in a two-column grid and saves the chosen tone
 * to the profile. initViews pairs tones into horizontal rows inside ly_views and collects the
 * visible items in menuItemViews, the list that onItemClick and saveSelection use. The stored tone
 * starts selected, and the profile is written only when the chosen tone's id differs.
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
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.DimensionUtils

class ToneStepView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseStepView(context, attrs, defStyle) {
    private lateinit var lyViews: ViewGroup
    private lateinit var menuItemViews: MutableList<MenuItemView>

    override fun getLayoutRes(): Int = R.layout.view_step_tone

    override fun initViews() {
        lyViews = findViewById(R.id.ly_views)
        lyViews.removeAllViews()

        menuItemViews = mutableListOf()

        val list = WritingToneEnum.values().toList()
        // Two items per row; an odd last row gets an invisible placeholder
        val size = list.size / 2 + Math.abs(list.size % 2)
        // For 7 tones size is 7 / 2 + 1 = 4: rows 0 to 2 hold indexes 0 to 5, and row 3 holds
        // index 6 plus a placeholder.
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

            val tone1 = list[it * 2]
            val item1 = createItem(tone1, true)
            menuItemViews.add(item1)

            // When there is no second tone the first is reused only to fill the slot; it is made
            // invisible, which keeps its half of the row, and never joins menuItemViews.
            val tone2 = if (it * 2 + 1 < list.size) list[(it * 2) + 1] else tone1
            val item2 = createItem(tone2, false)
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
        tone: WritingToneEnum,
        isFirst: Boolean,
    ): MenuItemView {
        val item = MenuItemView(context)
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
        )
        // The 8dp right margin on the left item separates it from its neighbour.
        layoutParams.setMargins(
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(if (isFirst) 8 else 0),
            0,
        )
        // Each item takes one of the row's two weight units.
        layoutParams.weight = 1f
        item.layoutParams = layoutParams

        item.tag = tone
        // Passes null for the icon; only the tone's text is given.
        item.setup(MenuViewType.TEXT_ICON_TOOLTIP, context.getString(tone.text), null)
        item.isSelected = tone == profile.writingTone
        item.setOnClickListener { onItemClick(it) }

        return item
    }

    private fun onItemClick(view: View) {
        menuItemViews.map { it.isSelected = false }
        view.isSelected = true
    }

    override fun saveSelection(): Boolean {
        val selected = menuItemViews.firstOrNull { it.isSelected }
        // Defaults to friendly if no item is selected.
        val wt = (selected?.tag as? WritingToneEnum) ?: WritingToneEnum.friendly

        // Ids are compared, so an unchanged tone writes nothing.
        if (wt.id != profile.writingTone.id) {
            profile.writingTone = wt
            profile.updateTime = DimensionUtils.getRealTimestampViaCache().toLong()
            profile.cache()
        }

        return true
    }
}
