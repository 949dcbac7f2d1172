package lanrozo.app.fragments.homepage.gptresult

import androidx.annotation.Keep
import lanrozo.app.callables.input.AiRequestInput

/**
 * Kept from shrinking so the class and its fields survive by name.
 */
@Keep
data class GptResultFragmentData(
    /**
     * Data class containing input that is needed for the [GPTResultFragment]
     * */
    val input: AiRequestInput,
    val result: String,
    val savedDataEntityId: String,
    val isDummyResult: Boolean
)
