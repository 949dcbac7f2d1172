/*
 * Pairs a tag set entity with its collection info, held in a reassignable and nullable list.
 */
package lanrozo.app.models

import androidx.annotation.Keep

import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.callables.output.CollectionsInfoOutput

@Keep
data class TagFinderResultModel(
        val tagEntity: TagSetREntity,
        var tagCollections: List<CollectionsInfoOutput>? = listOf()
)
