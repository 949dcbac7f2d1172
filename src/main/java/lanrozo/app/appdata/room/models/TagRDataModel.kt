package lanrozo.app.appdata.room.models

import androidx.annotation.Keep

/**
 * One tag of a stored tag set, without its '#'.
 */
@Keep
data class TagRDataModel(val text: String)
