/*
 * Builds a two-column grid of selectable items, one per SocialTopics value, pre-selected from
 * profile.socialTopics. initViews must run first: it sets the lateinit fields and resets
 * selectedList before any item is built, because createTopicView adds pre-selected topics to it.
 * onTopicClicked keeps between one and MAX_SELECTION topics selected, and saveSelection writes the
 * list back only when its set of values differs.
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
import lanrozo.app.enums.SocialTopics
import lanrozo.app.util.DimensionUtils
import kotlin.math.abs

class TopicStepView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseStepView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * This is the upper limit on selected topics; a tap that would go past it shows a message
         * and changes nothing.
         */
        private const val MAX_SELECTION = 3
    }

    override fun getLayoutRes(): Int = R.layout.view_step_topic

    private lateinit var lyViews: ViewGroup
    private lateinit var menuItemViews: MutableList<MenuItemView>
    private lateinit var selectedList: MutableList<SocialTopics>

    private fun createTopicView(topic: SocialTopics, isLeft: Boolean): MenuItemView {
        return MenuItemView(context).also {
            it.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only the left cell gets an 8dp end margin, which forms the gap between the
                // columns.
                setMargins(DimensionUtils.dpToPx(0), DimensionUtils.dpToPx(0), DimensionUtils.dpToPx(if (isLeft) 8 else 0), 0)
                // The row's weightSum is 2, so a weight of 1 gives each cell half the row.
                weight = 1F
            }
            it.tag = topic
            it.setup(
                MenuViewType.TEXT_ICON_TOOLTIP, context.getString(topic.title), null, context.getString(topic.description)
            )
            it.isSelected = profile.socialTopics.contains(topic)
            // With an odd count the placeholder is built with the same topic as the left cell, so
            // without the contains check a pre-selected topic would be added twice.
            if (it.isSelected && !selectedList.contains(topic)) selectedList.add(topic)
            it.setOnClickListener { view -> onTopicClicked(topic, view) }
        }
    }

    private fun onTopicClicked(topic: SocialTopics, view: View) {
        // isSelected still holds the state before this tap; the list changes first and the view
        // flips last, and each early return leaves both unchanged.
        if (view.isSelected) {
            // At least one topic has to stay selected
            if (selectedList.size == 1) return
            selectedList.remove(topic)
        } else {
            if (selectedList.size >= MAX_SELECTION) {
                getBaseActivity().showMessage(R.string.max_three_topic)
                return
            }
            selectedList.add(topic)
        }
        view.isSelected = !view.isSelected
    }

    override fun initViews() {
        lyViews = findViewById(R.id.ly_views)
        // Clearing the container and the lists lets initViews run again without duplicate rows or
        // stale selections.
        lyViews.removeAllViews()
        menuItemViews = mutableListOf()
        selectedList = mutableListOf()

        val list = SocialTopics.values().toList()
        // The row count rounds up: 5 topics give 5 / 2 + 1 = 3 rows, and 4 give 2.
        val numberPair = (list.size / 2) + abs(list.size % 2)
        (0 until numberPair).forEach { i ->
            val horizontalLayout = LinearLayoutCompat(context).also { layout ->
                layout.orientation = LinearLayoutCompat.HORIZONTAL
                layout.weightSum = 2F
                layout.layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(DimensionUtils.dpToPx(32), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(32), 0)
                }
            }

            // Row i holds topics 2i and 2i + 1; with 5 topics, row 2 has index 4 and index2 5,
            // which is out of range.
            val index = i * 2
            val v1 = createTopicView(list[index], true)
            menuItemViews.add(v1)
            val index2 = index + 1
            // With an odd count the last row gets an invisible placeholder to keep the column widths
            val v2 = createTopicView(
                if (index2 < list.size) list[index2] else list[index], false
            )
            // Only a real second topic goes into menuItemViews; the placeholder does not.
            if (index2 < list.size) {
                v2.visibility = VISIBLE
                menuItemViews.add(v2)
            } else {
                v2.visibility = View.INVISIBLE
            }
            horizontalLayout.addView(v1)
            horizontalLayout.addView(v2)
            lyViews.addView(horizontalLayout)
        }
    }

    override fun saveSelection(): Boolean {
        // Comparing sets of values ignores order, so the same topics picked in another order save
        // nothing.
        val selectedSet = selectedList.map { it.value }.toSet()
        val profileSet = profile.socialTopics.map { it.value }.toSet()
        if (selectedSet != profileSet) {
            profile.socialTopics = selectedList
            profile.updateTime = DimensionUtils.getRealTimestampViaCache()
            profile.cache()
        }
        return true
    }
}
