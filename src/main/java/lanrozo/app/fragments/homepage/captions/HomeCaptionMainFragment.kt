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

    override val title2: String
        get() {

            // The title follows the last child fragment and becomes empty if that entry is null.
            // The captions title is used only when there are no child fragments.
            val fragments = childFragmentManager.fragments
            if(fragments.isNotEmpty()){
                return (fragments[fragments.size -1 ] as BaseFragment?)?.title2 ?: ""
            }
            return App.instance.getString(R.string.captions_title)
        }


    private fun onCaptionsShown(){
        homeViewModel.captionsRefresh.l(true)
    }

    override fun loadData() {
        val transaction = childFragmentManager.beginTransaction()

        // Fragments already tagged "captioncontent" or "captionmain" are passed to the transaction
        // only when found. A new CaptionsFragment then takes the "captionmain" tag in rootView.
        val contentFragment = childFragmentManager.g0("captioncontent")
        if(contentFragment != null){
            transaction.o(contentFragment)
        }

        val mainFragment = childFragmentManager.g0("captionmain")
        if(mainFragment != null){
            transaction.o(mainFragment)
        }
        transaction.c(R.id.rootView,CaptionsFragment(),"captionmain")
        transaction.s(true)
        transaction.g("captions")
        transaction.i()
        // Once the child manager calls back, onCaptionsShown sets captionsRefresh to true.
        childFragmentManager.j { onCaptionsShown() }
    }

    override fun usesProgressBar(): Boolean {
        return true
    }

    override fun Q0() {
        if(m0()){
            homeViewModel.captionsRefresh.l(true)
        }
        super.Q0()
    }


}
