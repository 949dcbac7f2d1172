/*
 * Groups tags under a header; only headerLocalized is mutable and nullable.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class DailyTagModel(
    val header: String,
    var headerLocalized: String?,
    val tags: List<String>
)
