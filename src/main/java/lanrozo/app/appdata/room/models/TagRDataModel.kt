package lanrozo.app.appdata.room.models

import androidx.annotation.Keep

/**
 * One tag of a saved tag set, stored without its '#'.
 */
@Keep
data class TagRDataModel(val tag: String)
