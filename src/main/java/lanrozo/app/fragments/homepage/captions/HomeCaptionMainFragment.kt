/*
 * Hosts the captions page as a container for child fragments. loadData replaces any existing
 * caption fragments with a new CaptionsFragment tagged "captionmain", pushed onto the child back
 * stack. The title comes from the topmost child when it is a BaseFragment. Back-stack changes, and
 * resuming while hidden, set contentUpdated on the shared HomeViewModel to true.
 */
package lanrozo.app.fragments.homepage.captions

import androidx.fragment.app.activityViewModels
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.fragments.BaseHomePageFragment
import viewmodels.HomeViewModel

class HomeCaptionMainFragment : BaseHomePageFragment() {
    private val homeViewModel : HomeViewModel by activityViewModels()


    override val layoutResId: Int
        get() = R.layout.fragment_home_captions_main

    /**
     * Takes the last fragment in the child list. A child that is not a BaseFragment gives an empty
     * title, not the captions string.
     */
    override fun getTitle(): String {

            val fragments = childFragmentManager.fragments
            if(fragments.isNotEmpty()){
                return (fragments[fragments.size -1 ] as? BaseFragment)?.getTitle() ?: ""
            }
            return App.instance.getString(R.string.captions_title)
    }


    private fun onCaptionsShown(){
        homeViewModel.contentUpdated.value = true
    }

    override fun loadData() {
        val transaction = childFragmentManager.beginTransaction()

        // Both tags are removed in the same transaction that adds the new fragment, so repeated
        // loadData calls do not stack copies in rootView.
        val contentFragment = childFragmentManager.findFragmentByTag("captioncontent")
        if(contentFragment != null){
            transaction.remove(contentFragment)
        }

        val mainFragment = childFragmentManager.findFragmentByTag("captionmain")
        if(mainFragment != null){
            transaction.remove(mainFragment)
        }
        transaction.add(R.id.rootView,CaptionsFragment(),"captionmain")
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack("captions")
        // Commits even if state was already saved, so this transaction may be lost on restore.
        transaction.commitAllowingStateLoss()
        // Once the child manager calls back, onCaptionsShown sets contentUpdated to true.
        childFragmentManager.addOnBackStackChangedListener { onCaptionsShown() }
    }

    override fun usesProgressBar(): Boolean {
        return true
    }

    /**
     * Sets contentUpdated to true before the superclass handles resume, but only while the
     * fragment is hidden.
     */
    override fun onResume() {
        if(isHidden){
            homeViewModel.contentUpdated.value = true
        }
        super.onResume()
    }


}
