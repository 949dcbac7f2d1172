/*
 * Wraps related-tag items; hashtags defaults to an empty list when not given.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TagRelatedOutput(
    val hashtags: List<TagRelatedItemOutput> = emptyList()
)
