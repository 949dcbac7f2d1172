/*
 * Device registration response that carries no data of its own.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class DeviceRegisterOutput(private val unused: String? = null) : BaseOutput()
