package quanovel.app.models

import androidx.annotation.Keep

/** The utm values of the install referrer. */
@Keep
data class IRDataModel(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val utmTerm: String?,
    val utmContent: String?
)
