/*
 * Request to check text for banned hashtags; text is sent under the key "text" and listed under
 * that key for hashing.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

/**
 * The text is checked as written; the server picks the hashtags out of it.
 */
@Keep
class CheckBannedTagsInput(val text: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("text")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("text", text)
        }
}
