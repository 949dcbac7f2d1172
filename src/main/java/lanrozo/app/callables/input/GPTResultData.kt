package lanrozo.app.callables.input

import androidx.annotation.Keep

/**
 * An AI tool's answer: the text, or the error message when it failed.
 */
@Keep
data class GPTResultData(val text: String?, val error: String?)
