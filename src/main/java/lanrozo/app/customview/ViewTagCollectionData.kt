/*
 * Describes one titled list of tags together with its allowed actions, optional source and place,
 * edit flag and title visibility. The list is mutable. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package lanrozo.app.customview

import androidx.annotation.Keep

import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.enums.TagListActions

@Keep
data class ViewTagCollectionData(
        val title: String,
        val list: MutableList<ViewTagData>,
        val actions: List<TagListActions> = listOf(),
        val source: ETagSetSource? = null,
        val sourceId: String? = null,
        val isEditable: Boolean = false,
        val currentPlace: ETagPlace? = null,
        val originalTagString: String? = null,
    val titleVisible: Boolean = true
)
