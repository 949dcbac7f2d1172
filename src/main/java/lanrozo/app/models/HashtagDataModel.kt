/*
 * Holds one hashtag, its related tags, and comment, like and post counts.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class HashtagDataModel(
    val hashtag: String,
    val relatedTags:List<String>,
    val comments: Long,
    val likes:Long,
    val posts:Long
)
