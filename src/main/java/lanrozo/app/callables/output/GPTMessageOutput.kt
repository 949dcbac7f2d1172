/*
 * Call response that carries a single message string.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class GPTMessageOutput(val message: String) : BaseOutput()
