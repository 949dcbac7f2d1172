/*
 * Wraps a list of TopicsToSub entries in a single object.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class TopicsToSubContainer(
        val list : List<TopicsToSub>
)
