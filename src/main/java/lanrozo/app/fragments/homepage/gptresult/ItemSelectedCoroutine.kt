package lanrozo.app.fragments.homepage.gptresult

import lanrozo.app.callables.input.ContentPhraseInput

internal class ItemSelectedCoroutine(
    /**
     * Loads the result for a newly selected input and hands it to the [GPTResultFragment]
     * */
    private val inputNew: ContentPhraseInput, private val fragment: GPTResultFragment
) {
    suspend fun execute() {

        // The result is fetched before the fragment check, so a fragment that detached during the
        // fetch simply drops it.
        val data = inputNew.getResult()

        if (fragment.isAdded && !fragment.baseActivity.isFinishing) {                                  // Only continue while the fragment is still attached and its activity is not finishing
            if (data.error.isNullOrBlank()) {
                val content = data.text
                val pairResult = fragment.viewModel.pairResult
                // A missing text is posted as an empty string, so observers never receive a null
                // content for a successful result.
                pairResult.value = Pair(inputNew, content ?: "")
                // Only the loading indicator is touched on the UI thread; the pair is posted
                // from the calling thread.
                fragment.baseActivity.runOnUiThread {
                    fragment.dismissProgressInFragment()
                }
            } else {
                fragment.baseActivity.runOnUiThread {
                    fragment.dismissProgressInFragment()
                    // An error that is not blank skips the list update entirely, leaving the
                    // previous selection in place.
                    fragment.baseActivity.showError(data.error)
                }
            }
        }
    }
}
