/*
 * Pairs hashtag strings with a nullable list of collection entries and extends BaseOutput.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TagFinderOutput(
    val hashtags: List<String>,
    val collections: List<CollectionsInfoOutput>?,
) : BaseOutput()
