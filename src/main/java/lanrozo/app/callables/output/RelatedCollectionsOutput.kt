/*
 * Holds a list of CollectionsInfoOutput items as one callable output.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class RelatedCollectionsOutput(val collections: List<CollectionsInfoOutput>) : BaseOutput()
