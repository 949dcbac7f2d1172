/*
 * Adds an eventId to the base request, naming it among the hashed fields and putting it into the
 * hand-built map.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class AnalyticsEventCheckInput(val eventId: String) : BaseInput() {
    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("eventId")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("eventId", eventId)
        }
}
