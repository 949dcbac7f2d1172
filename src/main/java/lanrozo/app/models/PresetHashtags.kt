/*
 * Holds the preset hashtag categories, and @Keep keeps the shrinker from renaming them.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class PresetHashtags(
    val categories: List<PresetCategory>
)
