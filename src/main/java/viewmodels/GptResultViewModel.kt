/*
 * Holds the current request and the channels the activity and its pages exchange.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lanrozo.app.callables.input.AiRequestInput

/**
 * Shared by GPTResultActivity and its result pages: the request being shown, the copy and save
 * taps of the activity's buttons, and each new (request, result) pair that adds a page.
 */
class GptResultViewModel : ViewModel() {

    /**
     * setInput must run before currentInput, which otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var input: AiRequestInput

    val copyRequest = MutableLiveData<Boolean>()
    val saveRequest = MutableLiveData<Boolean>()
    val pairResult = MutableLiveData<Pair<AiRequestInput, String>>()
    val loading = MutableLiveData<Boolean>()

    fun setInput(input: AiRequestInput) {
        this.input = input
    }

    fun currentInput(): AiRequestInput = input
}
