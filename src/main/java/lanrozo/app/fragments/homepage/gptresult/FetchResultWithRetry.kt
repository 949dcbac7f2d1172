/*
 * Waits a random 2 to 4 seconds, then asks the view model's current input for a result. It keeps
 * asking again, after the same kind of delay, while the error equals the no-subscription string
 * and the fragment is still attached to a live activity. On success it stores the text as the
 * fragment's result, moves the saved row to HISTORY and refreshes the views on the UI thread. On
 * failure it clears the result and shows the error.
 */
package lanrozo.app.fragments.homepage.gptresult

import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.SavedDataSource
import quanovel.app.prefs.strings.DefaultErrorText
import kotlinx.coroutines.delay

internal class FetchResultWithRetry(private val fragment: GPTResultFragment) {
    suspend operator fun invoke() {
        // Math.random() is in [0, 1), so the wait is 2000 to 3999 ms.
        delay((Math.random() * 2000).toLong() + 2000L)
        var input = fragment.viewModel.currentInput().getResult()
        // Retry up to 7 times while the request fails with the no-subscription error
        for (i in 0..6) {
            // Stops retrying on any other error, on success, or as soon as the fragment is
            // detached or its activity is finishing.
            if (input.error != App.instance.resources
                    .getString(R.string.str_gpt_no_subs_err) || !fragment.isAdded || fragment.baseActivity.isFinishing
            ) break
            delay((Math.random() * 2000).toLong() + 2000L)
            input = fragment.viewModel.currentInput().getResult()
        }
        // Checked again because the fragment can detach during the delays or the final request.
        if (!fragment.isAdded || fragment.baseActivity.isFinishing) return
        if (input.error.isNullOrBlank()) {
            // A null text is stored as an empty string.
            fragment.result = input.text ?: ""
            fragment.resultDummy = false
            fragment.saveTriggered = false
            val db = App.instance.database
            // The database write runs on the calling coroutine before the UI update is posted.
            db.savedDataDao()
                .updateSavedDataSource(
                    fragment.savedDataId,
                    fragment.result,
                    SavedDataSource.HISTORY
                )

            fragment.baseActivity.runOnUiThread {
                fragment.dismissProgressInFragment()
                fragment.updateContentViews(fragment.input.type)
            }
        } else {
            fragment.result = ""
            fragment.resultDummy = false
            fragment.saveTriggered = false
            val activity = fragment.baseActivity
            activity.runOnUiThread {
                fragment.dismissProgressInFragment()
                activity.showError(input.error ?: DefaultErrorText.message)
                fragment.updateContentViews(fragment.input.type)
            }
        }
    }
}
