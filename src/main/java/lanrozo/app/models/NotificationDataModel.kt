/*
 * Holds one notification's title, text, audience flags and optional id, tag and link.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class NotificationDataModel(
    val title: String,
    val text: String,
    val showSubscriber: Boolean,
    val showNonSubscriber: Boolean,
    val id: Int?,
    val tagToSearch: String?,
    val linkToOpen: String?

)
