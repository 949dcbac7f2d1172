package lanrozo.app.callables.output

import androidx.annotation.Keep

/**
 * An AI tool's text, or the error message when the call failed (text is then null).
 */
@Keep
data class GPTTextOutput(val text: String?, val error: String?) : BaseOutput()
