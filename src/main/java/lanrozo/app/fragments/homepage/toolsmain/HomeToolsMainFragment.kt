/*
 * Hosts the general tools screen in a child fragment manager. It works like the tag tools host,
 * but adds HomeToolsFragment under the "toolmain" tag and the "tools" back stack entry. loadData
 * removes any child tagged uhyNZiKEUKzfM.lOSonhullWO and any "toolmain" child in the same
 * transaction that adds the new list. Titles come from the topmost child BaseFragment. The tools
 * title is used only when there are no children.
 */
package lanrozo.app.fragments.homepage.toolsmain

import androidx.fragment.app.activityViewModels
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.fragments.BaseFragment
import viewmodels.HomeViewModel
import w4.OlF.uhyNZiKEUKzfM

class HomeToolsMainFragment : BaseFragment() {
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
            val lastFragment = fragments[fragments.size - 1] as? BaseFragment
            lastFragment?.getTitle() ?: ""
        } else {
            App.instance.getString(R.string.tools_title)
        }
    }

    override fun loadData() {
        val transaction = childFragmentManager.beginTransaction()

        // Remove previous fragments if they exist
        childFragmentManager.findFragmentByTag(uhyNZiKEUKzfM.lOSonhullWO)?.let {
            transaction.remove(it)
        }
        childFragmentManager.findFragmentByTag("toolmain")?.let {
            transaction.remove(it)
        }

        // Add HomeToolsFragment
        transaction.add(
            R.id.rootView,
            HomeToolsFragment(),
            "toolmain"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack("tools")
        // Unlike commit, this does not throw if the host's state is already saved, but the change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss()

        // HomeToolsFragment opens tools through this child manager, so opening or popping a tool
        // also posts contentUpdated.
        childFragmentManager.addOnBackStackChangedListener {
            viewModel.contentUpdated.postValue(true)
        }

    }
}
