/*
 * Deletes SAVED entries matching the result. Then, only when the fragment is added, resumed and
 * visible, it posts a toast and clears the processing and loading flags. Otherwise those flags are
 * left as they were.
 */
package lanrozo.app.fragments.homepage.gptresult

import android.widget.Toast
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.SavedDataSource

internal class RemoveResultToast(private val fragment: GPTResultFragment) {
    suspend operator fun invoke() {
        val savedDataDao = App.instance.database.savedDataDao()
        // Deletes saved entries whose text matches the result, not the editor contents shown in
        // the toast.
        savedDataDao.deleteTagSet(fragment.result, SavedDataSource.SAVED)

        if (fragment.isAdded && fragment.isResumed && fragment.isVisible) {
            fragment.baseActivity.runOnUiThread {
                // The activity can start finishing between posting this block and running it, so
                // the check is repeated here.
                if (fragment.baseActivity.isFinishing) return@runOnUiThread
                Toast.makeText(
                    fragment.context,
                    fragment.requireContext().getString(
                        R.string.removed_result,
                        fragment.contentEditText.text.toString().let {
                            // A 12-character text "abcdefghijkl" becomes "abcdefghij...". Text of
                            // 10 characters or fewer is shown whole.
                            if (it.length > 10) it.substring(0, 10) + "..." else it
                        }
                    ), Toast.LENGTH_SHORT
                ).show()
                fragment.processing = false
                fragment.viewModel.loading.value = false
            }
        }
    }
}
