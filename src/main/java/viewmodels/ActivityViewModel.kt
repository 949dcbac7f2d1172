/*
 * Toggles the visibility of the view with id progressBar inside the given root. The safe call
 * ignores a root without that view, and the model keeps no state.
 */
package viewmodels

import android.view.View
import androidx.lifecycle.ViewModel
import hashtagmanager.app.R

/**
 * Shared by the fragments of one activity: shows and hides the progress bar inside a fragment's
 * root view.
 */
class ActivityViewModel : ViewModel() {

    fun showProgress(rootView: View) {
        rootView.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    fun dismissProgress(rootView: View, updateAds: Boolean) {
        rootView.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }
}
