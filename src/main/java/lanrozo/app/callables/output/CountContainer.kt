/*
 * A counted value with the time it was last updated.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class CountContainer(

    val updatedAtIso: String,
    val updatedAtMs: Long,
    val value: Long
)
