/*
 * Response splitting checked tags into normal and banned lists.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class CheckBannedTagsOutput(
        val normalTags: List<String>,
        val bannedTags: List<String>) : BaseOutput()
