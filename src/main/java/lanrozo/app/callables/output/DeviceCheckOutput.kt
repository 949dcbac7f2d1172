package lanrozo.app.callables.output

import androidx.annotation.Keep

/**
 * When the server first saw this device, in epoch milliseconds.
 */
@Keep
data class DeviceCheckOutput(val creationTime: Long) : BaseOutput()
