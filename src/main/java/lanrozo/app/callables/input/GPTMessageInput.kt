/*
 * One chat message with the kind of sender, as sent to the assistant.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
data class GPTMessageInput(val type: GPTMessageInputType, val message: String)
