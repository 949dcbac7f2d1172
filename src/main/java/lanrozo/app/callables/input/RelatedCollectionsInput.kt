/*
 * Request for collections related to filter; the value is sent and listed for hashing under the
 * key "filter".
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class RelatedCollectionsInput(val filter: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("filter")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("filter", filter)
        }
}
