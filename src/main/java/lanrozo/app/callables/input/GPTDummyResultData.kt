/*
 * Placeholder output of an AI tool: the text to show and an optional error.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
data class GPTDummyResultData(val result: String, val error: String?)
