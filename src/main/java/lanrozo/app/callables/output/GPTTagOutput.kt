package lanrozo.app.callables.output

import androidx.annotation.Keep

/**
 * An AI tool's hashtags, or an empty list with the error message when the call failed.
 */
@Keep
data class GPTTagOutput(val hashtags: List<String>, val error: String?) : BaseOutput()
