package lanrozo.app.fragments.homepage.gptresult

import android.widget.Toast
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.SavedDataSource

internal class RemoveResultToast(private val fragment: GPTResultFragment) {
    suspend operator fun invoke() {
        val savedDataDao = App.instance.database.savedDataDao()
        // Deletes saved entries whose text matches resultText, not the editor contents shown in
        // the toast.
        savedDataDao.deleteTagSet(fragment.resultText, SavedDataSource.SAVED)

        if (fragment.e0() && fragment.k0() && fragment.m0()) {
            fragment.baseActivity.runOnUiThread {
                // The activity may start finishing between the check above and this posted block
                // running.
                if (fragment.baseActivity.isFinishing) return@runOnUiThread
                Toast.makeText(
                    fragment.w(),
                    fragment.y1().getString(
                        R.string.removed_result,
                        fragment.etContent.text.toString().let {
                            if (it.length > 10) it.substring(0, 10) + "..." else it
                        }
                    ), Toast.LENGTH_SHORT
                ).show()
                fragment.saved = false
                fragment.viewModel().loadingLiveData().o(false)
            }
        }
    }
}
