/*
 * Holds one related tag; popularity defaults to 0.0 and may also be null.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TagRelatedItemOutput(
    val tag: String,
    val popularity: Double? = 0.0,
)
