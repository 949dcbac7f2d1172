/*
 * Copies the saved row for savedDataId into a new SAVED entry with a fresh id and the current
 * timestamp, and inserts it. When the fragment is added, resumed and visible, it shows a toast on
 * the UI thread with a shortened preview of the editor text and clears the processing and loading
 * flags.
 */
package lanrozo.app.fragments.homepage.gptresult

import android.widget.Toast
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.DimensionUtils

internal class SaveEntryToast(private val fragment: GPTResultFragment) {
    suspend operator fun invoke() {
        val savedDataDao = App.instance.database.savedDataDao()
        // With no row for savedDataId the method returns before inserting, and no toast is shown
        // or flag reset.
        val data = savedDataDao.getSavedDataById(fragment.savedDataId)?.apply {
            // The loaded object is changed in memory only, and the row stored under savedDataId is
            // not updated here.
            this.id = GeneralUtil.randomAlphanumeric(10)
            this.source = SavedDataSource.SAVED
            this.creationTime = DimensionUtils.getRealTimestampViaCache().toLong()
        } ?: return
        savedDataDao.insert(data)

        if (fragment.isAdded && fragment.isResumed && fragment.isVisible) {
            fragment.baseActivity.runOnUiThread {
                if (fragment.baseActivity.isFinishing) return@runOnUiThread
                Toast.makeText(
                    fragment.context,
                    fragment.requireContext().getString(
                        R.string.saved_result,
                        fragment.contentEditText.text.toString().let {
                            // Text longer than 10 characters is cut to 10 and followed by "...",
                            // so "hello world!" becomes "hello worl...".
                            if (it.length > 10) it.substring(0, 10) + "..." else it
                        }
                    ), Toast.LENGTH_SHORT
                ).show()
                // These flags are only cleared when the toast path runs.
                fragment.processing = false
                fragment.viewModel.loading.value = false
            }
        }
    }
}
