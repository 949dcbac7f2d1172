/*
 * Pairs a topic name with a time value in milliseconds.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class TopicsToSub(
        val topic: String,
        val timeMs: Long
)
