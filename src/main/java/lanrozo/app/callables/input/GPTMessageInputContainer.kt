/*
 * Request that carries the chat to the assistant; manualMap adds the messages and the purchase
 * token to BaseInput's fields.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

/**
 * The chat so far, oldest first, with the purchase token that entitles the device to the assistant.
 */
@Keep
class GPTMessageInputContainer(val messages: List<GPTMessageInput>, val purchaseToken: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("messages", "purchaseToken")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            // Each message becomes the map {"type": "USER" or "ASSISTANT", "message": text}, and
            // the list keeps its order.
            it.put("messages", messages.map { m -> mapOf("type" to m.type.name, "message" to m.message) })
            it.put("purchaseToken", purchaseToken)
        }
}
