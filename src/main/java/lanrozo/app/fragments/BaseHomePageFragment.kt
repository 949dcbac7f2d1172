/*
 * Home page fragments toggle the search bar and progress bar through a HomeViewModel shared with
 * the activity. Subclasses opt in by overriding usesSearchBar or usesProgressBar. onResume sets
 * the chosen bars visible when the fragment is visible, and onPause sets them hidden.
 */
package lanrozo.app.fragments

import androidx.fragment.app.activityViewModels
import viewmodels.HomeViewModel

abstract class BaseHomePageFragment : BaseFragment() {

    private val viewModelDelegate by activityViewModels<HomeViewModel>()

    private fun getHomeViewModel(): HomeViewModel {
        return viewModelDelegate
    }

    /**
     * Both flags default to false, so a subclass that overrides neither leaves the bars untouched
     * on pause and resume.
     */
    open fun usesProgressBar(): Boolean {
        return false
    }

    open fun usesSearchBar(): Boolean {
        return false
    }

    override fun onPause() {

        if (this.usesSearchBar()) {
            this.getHomeViewModel().searchBarVisible.value = false
        }

        if (this.usesProgressBar()) {
            this.getHomeViewModel().progressBarVisible.value = false
        }

        super.onPause()
    }

    override fun onResume() {

        // Bars are shown only when the fragment is visible, while onPause hides them unconditionally.
        if (this.isVisible) {
            if (this.usesSearchBar()) {
                this.getHomeViewModel().searchBarVisible.value = true
            }

            if (this.usesProgressBar()) {
                this.getHomeViewModel().progressBarVisible.value = true
            }
        }

        super.onResume()
    }

}
