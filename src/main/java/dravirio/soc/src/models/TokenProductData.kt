/*
 * Holds a purchase token with its product and renewal flag; @Keep keeps the class intact under
 * code shrinking.
 */
package dravirio.soc.src.models

import androidx.annotation.Keep

@Keep
data class TokenProductData(
    val purchaseToken: String,
    val product: String,
    val isRenewing: Boolean,
    )
