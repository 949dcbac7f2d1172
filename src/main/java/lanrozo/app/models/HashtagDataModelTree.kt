/*
 * Pairs a HashtagDataModel with a flag marking it as a leaf node.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class HashtagDataModelTree(
    val data:HashtagDataModel,
    val leaf:Boolean
)
