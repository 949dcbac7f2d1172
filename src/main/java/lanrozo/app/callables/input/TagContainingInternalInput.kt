/*
 * Request for tags containing query; the value is sent and listed for hashing under the key
 * "query".
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class TagContainingInternalInput(val query: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("query")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("query", query)
        }
}
