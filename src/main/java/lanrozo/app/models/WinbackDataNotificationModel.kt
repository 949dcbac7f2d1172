/*
 * Carries an isCancellation flag plus optional title and message texts for cancellation and for
 * expiry.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class WinbackDataNotificationModel (
    val isCancellation: Boolean,
    val titleCancel: String? = null,
    val messageCancel: String? = null,
    val titleExpire: String? = null,
    val messageExpire: String? = null
)
