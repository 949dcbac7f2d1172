/*
 * Holds the fields every request shares and turns a request into a string-keyed map. deviceId and
 * uniqueId are read from the app's user context when the object is built. mapObject first lets
 * Jackson convert the whole object, leaving out null properties. If that throws, it uses the
 * manualMap chain that subclasses extend.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import lanrozo.app.App

@Keep
abstract class BaseInput(
    var notificationToken: String? = null,
    val deviceId: String = App.instance.dataProvider.userContext.deviceId,
    val uniqueId: String = App.instance.dataProvider.userContext.uniqueId
) {
    /**
     * Subclasses call super and append their own property names to this list.
     */
    open fun fieldsToHash(): List<String> = listOf("deviceId")

    open fun manualMap(): MutableMap<String, Any> =
        mutableMapOf<String, Any>(
            "deviceId" to deviceId,
            "uniqueId" to uniqueId
        ).also {
            // The token is left out entirely when null, since the map's values are non-null.
            notificationToken?.let { token ->
                it["notificationToken"] = token
            }
        }

    fun mapObject(): Map<String, Any> = try {
        val mapper = ObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        mapper.convertValue(this, object : TypeReference<Map<String, Any>>() {})
    } catch (ex: Exception) {
        // Falls back to the hand-built map when Jackson can't convert this object
        manualMap()
    }
}
