/*
 * Shows a running count of analyzed posts and a vertical list of tool menu rows that open tool
 * screens. loadData first looks up its two views, so it must run after the layout is inflated. It
 * then watches the cached POSTS_ANALYZED row to keep the counter current. Next it builds one row
 * per HashtagMenuItem, ordered by value and filtered by the GPT country check. Tapping a row sends
 * that item and the tapped view to openMenuItem, which swaps the item's fragment into the shared
 * container.
 */
package lanrozo.app.fragments.homepage.toolsmain

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.customview.HashtagMenuItem
import lanrozo.app.customview.HashtagMenuItemView
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.DimensionUtils
import java.text.NumberFormat
import java.util.Comparator
import java.util.Locale

class ToolsMainFragment : BaseFragment() {
    private lateinit var tvPostsAnalyzed: TextView
    private lateinit var lyMenus: LinearLayout

    override val layoutResId: Int
        get() = R.layout.fragment_home_tag_tools

    override fun getTitle(): String {
        return App.instance.getString(R.string.tag_tools_title)
    }

    override fun loadData() {
        tvPostsAnalyzed = findView(R.id.tv_posts_analyzed)
        lyMenus = findView(R.id.ly_menus)
        // The fragment is the lifecycle owner, so the counter refreshes whenever the cached row
        // changes while the fragment is active; an empty result leaves the previous text as it
        // was.
        App.instance.database.dataCacheDao()
            .getByType(DataCacheEntityTypeRM.POSTS_ANALYZED).observe(this@ToolsMainFragment) { result ->
                if (result.isNotEmpty()) {
                    val format = NumberFormat.getNumberInstance(Locale.getDefault())
                    // Only the first row is read, and its object1 is formatted as a long with
                    // locale grouping, so 12345 shows as "12,345" under a US English locale.
                    tvPostsAnalyzed.text = format.format(result[0].object1?.toLong())
                }
            }
        // Clearing first means that calling loadData again rebuilds the list instead of appending
        // duplicate rows.
        lyMenus.removeAllViews()
        for (item in HashtagMenuItem.values().sortedWith(HashtagMenuItemComparator())) {
            // Items without GPT are always listed, while GPT items appear only when
            // isCountryAllowed returns true.
            if (!item.hasGPT || GeneralUtil.isCountryAllowed()) {
                //The countries with ChatGPT Allowed
                val menuItemView = HashtagMenuItemView(requireContext())
                menuItemView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each row gets a 16dp gap below it, converted to pixels for the current
                    // screen density.
                    bottomMargin = DimensionUtils.dpToPx(16)
                }
                menuItemView.bind(item) {
                    openMenuItem(item, it)
                }
                lyMenus.addView(menuItemView)
            }
        }
    }

    /**
     * The transaction goes through the parent fragment manager, so the tool screen replaces
     * whatever fills rootView there, tagged "tooltagcontent". It is recorded on the back stack as
     * "replacement", so Back returns to this menu.
     */
    private fun openMenuItem(item: HashtagMenuItem, view: View) {
        // Get the FragmentManager
        val fragmentManager = parentFragmentManager

        // Begin a new fragment transaction
        val transaction = fragmentManager.beginTransaction()

        // Replace the fragment in the container
        transaction.replace(
            R.id.rootView,
            item.fragment,
            "tooltagcontent"
        )

        // Allow the fragment operations to be reordered
        transaction.setReorderingAllowed(true)

        // Specify that the transaction should be added to the back stack
        transaction.addToBackStack("replacement")

        // Commit the transaction
        transaction.commit()
    }

    /**
     * Sorts menu items in ascending order of their value field, which sets the top-to-bottom order
     * of the rows.
     */
    class HashtagMenuItemComparator : Comparator<HashtagMenuItem> {
        override fun compare(o1: HashtagMenuItem, o2: HashtagMenuItem): Int {
            return compareValues(o1.value, o2.value)
        }

    }
}
