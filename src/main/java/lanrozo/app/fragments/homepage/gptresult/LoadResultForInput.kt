/*
 * Requests a result once for the given input. If the fragment is still attached to a live
 * activity, it publishes the input paired with the text to pairResult on success, or shows the
 * error otherwise. In both cases the progress indicator is dismissed on the UI thread.
 */
package lanrozo.app.fragments.homepage.gptresult

import lanrozo.app.callables.input.AiRequestInput

internal class LoadResultForInput(
    private val inputNew: AiRequestInput,
    private val fragment: GPTResultFragment
) {
    suspend operator fun invoke() {
        val response = inputNew.getResult()

        if (!fragment.isAdded || fragment.baseActivity.isFinishing) return
        if (response.error.isNullOrBlank()) {
            fragment.viewModel.pairResult.value = inputNew to (response.text ?: "")
            fragment.baseActivity.runOnUiThread {
                fragment.dismissProgressInFragment()
            }
        } else {
            val activity = fragment.baseActivity
            activity.runOnUiThread {
                fragment.dismissProgressInFragment()
                activity.showError(response.error)
            }
        }
    }
}
