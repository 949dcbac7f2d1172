/*
 * A preset hashtag category. Its id and its display title both fall back to the raw title.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.GeneralUtil

@Keep
data class PresetCategory(
    private val title: String,
    val image: String,
    val collections: List<PresetCollection>,
    val id: String?
) {
    val categoryId: String
        get() = id?.takeIf { it.isNotBlank() } ?: title

    /**
     * Passes the normalized "p_"+title key to GeneralUtil.getStringByName and returns the raw
     * title when that gives null.
     */
    fun getTitle(): String =
        GeneralUtil.getStringByName(
            GeneralUtil.normalizeHashtag("p_$title")
        ) ?: title
}
