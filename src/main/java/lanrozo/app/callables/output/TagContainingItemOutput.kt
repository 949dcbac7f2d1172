/*
 * Holds a named item with its id; popularity defaults to 0.0 but may be null.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TagContainingItemOutput(
    val name: String,
    val popularity: Double? = 0.0,
    val id: String,
)
