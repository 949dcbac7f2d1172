/*
 * Request that registers this device's FCM token with the server; manualMap adds the token to
 * BaseInput's fields.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class DeviceRegisterInput(val fcmToken: String) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("fcmToken")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("fcmToken", fcmToken)
        }

    /** The same device and token as [other], so registering it again would change nothing. */
    fun isEqual(other: DeviceRegisterInput?): Boolean =
        other != null && other.manualMap() == manualMap()
}
