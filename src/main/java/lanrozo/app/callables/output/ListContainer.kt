package lanrozo.app.callables.output

import androidx.annotation.Keep

/**
 * A server list with the time it was last brought up to date.
 */
@Keep
data class ListContainer<T>(
    val list: List<T>,
    val updatedAtMs: Long
)
