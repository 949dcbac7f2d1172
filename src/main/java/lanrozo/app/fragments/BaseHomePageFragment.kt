package lanrozo.app.fragments

import androidx.fragment.app.activityViewModels
import viewmodels.HomeViewModel

abstract class BaseHomePageFragment : BaseFragment() {

    private val viewModelDelegate by activityViewModels<HomeViewModel>()

    private fun getHomeViewModel(): HomeViewModel {
        return viewModelDelegate
    }

    open fun usesProgressBar(): Boolean {
        return false
    }

    open fun usesSearchBar(): Boolean {
        return false
    }

    /**
     * Hides shared home bars before the next fragment resumes and may show its own.
     */
    override fun onPause() {

        if (this.usesSearchBar()) {
            this.getHomeViewModel().searchBarVisible.l(false)
        }

        if (this.usesProgressBar()) {
            this.getHomeViewModel().progressBarVisible.l(false)
        }

        super.onPause()
    }

    override fun onResume() {

        // Bars are shown only when m0 holds, while onPause hides them unconditionally.
        if (this.m0()) {
            if (this.usesSearchBar()) {
                this.getHomeViewModel().searchBarVisible.l(true)
            }

            if (this.usesProgressBar()) {
                this.getHomeViewModel().progressBarVisible.l(true)
            }
        }

        super.onResume()
    }

}
