/*
 * A preset hashtag collection with copy and list counts. Its id and display title fall back to the
 * raw title.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.GeneralUtil

@Keep
data class PresetCollection(
    private val title: String,
    val hashtags: List<String>,
    val id: String?,
    val copyCount: Long,
    val listCount: Long,
){
    /**
     * A null or blank id falls back to the private title.
     */
    val collectionId: String
        get() = id?.takeIf { it.isNotBlank() } ?: title

    fun getTitle(): String =
        GeneralUtil.getStringByName(
            GeneralUtil.normalizeHashtag("p_${title}")
        ) ?: title
}
