/*
 * Request to look up a single tag; the value is sent and listed for hashing under "tag".
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class TagFinderInput(val tag: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("tag")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("tag", tag)
        }
}
