package lanrozo.app.activities.taglist

import androidx.annotation.Keep
import lanrozo.app.models.PresetCollection

/**
 * A preset category's title and its tag sets.
 */
@Keep
data class TagListActivityInput(
    val title: String,
    val collections: List<PresetCollection>,
)
