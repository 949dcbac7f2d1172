/*
 * Request to search banned tags by text; the value is sent and listed for hashing under the key
 * "text".
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class SearchBannedTagsInput(val text: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("text")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("text", text)
        }
}
