/*
 * Hosts the hashtag tools screen inside its own child fragment manager. loadData removes any
 * earlier "tooltagcontent" and "tooltagmain" children and adds a fresh ToolsMainFragment to
 * R.id.rootView in the same transaction. The title is taken from the newest child. Back stack
 * changes, and a resume while hidden, post true to the activity-scoped
 * HomeViewModel.contentUpdated.
 */
package lanrozo.app.fragments.homepage.toolsmain

import androidx.fragment.app.activityViewModels
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.fragments.BaseFragment
import viewmodels.HomeViewModel

class HomeTagToolsMainFragment : BaseFragment() {
    private val viewModel: HomeViewModel by activityViewModels()
    override val layoutResId: Int
        get() = R.layout.fragment_home_tools_main

    override fun onResume() {
        if (isHidden) {
            viewModel.contentUpdated.postValue(true)
        }
        super.onResume()
    }

    override fun getTitle(): String {
        val fragments = childFragmentManager.fragments
        return if (fragments.isNotEmpty()) {
            // The last entry is treated as the top child. A child that is not a BaseFragment gives
            // an empty title, not the default one.
            val lastFragment = fragments[fragments.size - 1] as? BaseFragment
            lastFragment?.getTitle() ?: ""
        } else {
            App.instance.getString(R.string.tag_tools_title)
        }
    }

    override fun loadData() {
        val transaction = childFragmentManager.beginTransaction()

        // Remove previous fragments if they exist
        childFragmentManager.findFragmentByTag("tooltagcontent")?.let {
            transaction.remove(it)
        }
        childFragmentManager.findFragmentByTag("tooltagmain")?.let {
            transaction.remove(it)
        }

        // Add ToolsMainFragment
        transaction.add(
            R.id.rootView,
            ToolsMainFragment(),
            "tooltagmain"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack("tooltags")
        transaction.commitAllowingStateLoss()

        childFragmentManager.addOnBackStackChangedListener {
            viewModel.contentUpdated.postValue(true)
        }

    }
}
