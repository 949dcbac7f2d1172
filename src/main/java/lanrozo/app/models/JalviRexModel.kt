/*
 * Immutable record pairing a tag with trend and popularity scores and an order value.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class JalviRexModel (
    val tag: String,
    val trend: Double,
    val popularity: Double,
    val order: Int
)
