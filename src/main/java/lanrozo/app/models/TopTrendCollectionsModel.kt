/*
 * Holds a tag group with its copy and list counts and an order.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class TopTrendCollectionsModel(
    val tags: List<String>,
    val copyCount: Long,
    val listCount: Long,
    val order: Int
)
