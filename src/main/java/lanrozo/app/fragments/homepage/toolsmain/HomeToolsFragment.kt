/*
 * Builds the list of tool menu entries and opens the chosen tool in place of the list. loadData
 * fills ly_menus with one HashtagMenuItemView per ToolMenuItem, ordered by value. Entries with
 * hasGPT are skipped unless GeneralUtil.isCountryAllowed() is true. A tap on an entry, or a true
 * openPostPlanner flag in the shared view model, replaces the content of R.id.rootView under the
 * "toolcontent" tag. That change is pushed on the back stack, so Back brings the list back.
 */
package lanrozo.app.fragments.homepage.toolsmain

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.customview.HashtagMenuItemView
import lanrozo.app.customview.ToolMenuItem
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import viewmodels.HomeViewModel

class HomeToolsFragment : BaseFragment() {
    private val viewModel: HomeViewModel by activityViewModels()
    private lateinit var lyMenus: LinearLayout

    companion object {
        private fun openToolFragment(
            fragment: HomeToolsFragment,
            menuItem: ToolMenuItem,
            view: View
        ) {
            // The parent's manager is used, so the tool takes this fragment's place in the host's
            // rootView instead of nesting inside this list.
            val transaction = fragment.parentFragmentManager.beginTransaction()
            transaction.replace(
                R.id.rootView,
                menuItem.fragment,
                "toolcontent"
            )
            transaction.setReorderingAllowed(true)
            transaction.addToBackStack("replacement")
            transaction.commit()
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_home_tools

    override fun getTitle(): String {
        return App.instance.getString(R.string.tools_title)
    }

    override fun loadData() {
        lyMenus = findView(R.id.ly_menus)
        // Clearing first keeps repeated loadData calls from stacking duplicate rows.
        lyMenus.removeAllViews()
        ToolMenuItem.values().sortedBy { it.value }.forEach { menuItem ->
            if (!menuItem.hasGPT || GeneralUtil.isCountryAllowed()) {
                val menuItemView = HashtagMenuItemView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 16 is passed through dpToPx, so the spacing scales with screen density.
                        bottomMargin = DimensionUtils.dpToPx(16)
                    }
                    bind(menuItem) { view ->
                        openToolFragment(this@HomeToolsFragment, menuItem, view)
                    }
                }
                lyMenus.addView(menuItemView)
            }
        }
        viewModel.openPostPlanner.observe(this) { shouldOpen ->
            if (shouldOpen) {
                // The flag is reset before navigating. Otherwise LiveData would deliver the stored
                // true again when the observer becomes active once more, and the planner would
                // open a second time.
                viewModel.openPostPlanner.value = false
                val transaction = parentFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.rootView,
                    ToolMenuItem.POST_PLANNER.fragment,
                    "toolcontent"
                )
                transaction.setReorderingAllowed(true)
                transaction.addToBackStack("replacement")
                transaction.commit()
            }
        }
    }

}
