/*
 * Registers the device's messaging token with the backend, first asking Firebase Messaging for the
 * token when the caller passes none. The backend call runs in the app's coroutine scope, and only
 * a non-null reply records the token through DimensionUtils.
 */
package lanrozo.app.util

import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.Task
import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.DeviceRegisterInput
import kotlinx.coroutines.launch

object DeviceRegistration {
    /**
     * A failed task or a null token ends the flow here, with no registration and no retry.
     */
    private fun onTokenResult(task: Task<*>) {
        if (task.isSuccessful) {
            val token = task.result as String?
            if (token != null) {
                internalRegister(token)
            }
        }
    }

    private fun internalRegister(fcmToken: String) {
        App.instance.appScope.launch {
            val output = CallableServices.callDeviceRegister(
                DeviceRegisterInput(
                    fcmToken
                )
            )
            // A null output leaves the stored token unchanged, so it changes only after the call
            // returns a result.
            if (output != null) {
                DimensionUtils.setRegisteredFcmToken(fcmToken)
            }
        }
    }

    fun register(token: String? = null) {
        // Without a token, the current messaging token is requested first
        if (token == null) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { onTokenResult(it) }
        } else {
            internalRegister(token)
        }
    }
}
