package lanrozo.app.customview

import androidx.annotation.Keep

import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag

/**
 * Holds one tag string; both getters derive their result from tag on each call.
 */
@Keep
data class ViewTagData(
        val tag: String
) {

    fun getTagWithDiaz(): String {
        return tag.toHashtag()
    }

    fun getTagWithoutDiaz(): String {
        return tag.stripHashtag()
    }
}
