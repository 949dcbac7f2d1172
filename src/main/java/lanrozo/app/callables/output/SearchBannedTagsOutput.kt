/*
 * Holds banned tags as a plain string list in one output.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class SearchBannedTagsOutput(val bannedTags: List<String>) : BaseOutput()
