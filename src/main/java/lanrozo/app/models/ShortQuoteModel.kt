/*
 * One caption and its category. Equality uses both fields.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class ShortQuoteModel(val caption: String, val category: String)
