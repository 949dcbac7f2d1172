/*
 * Holds a tag with a non-null popularity score; @Keep protects it from code shrinking.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TopTagsOutput(
    val tag: String, val popularity: Double,
)
