package lanrozo.app.activities.tagview

import androidx.annotation.Keep
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.TagSetREntity

/**
 * The advanced editor's start: the seed tag [text], the mode, the set to edit or fill and where it
 * was opened from.
 */
@Keep
data class AdvancedTagGenerateEditInput(
    val text: String,
    val type: EAdvanceViewType,
    val item: TagSetREntity? = null,
    val place: ETagPlace? = null,
)
