/*
 * Holds one tag string and derives its prefixed and stripped forms on every access, using the
 * toHashtag and stripHashtag extensions.
 */
package lanrozo.app.customview

import androidx.annotation.Keep

import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag

@Keep
data class ViewTagData(
        val tag: String
) {

    val tagWithDiaz: String
        get() = tag.toHashtag()

    val tagWithoutDiaz: String
        get() = tag.stripHashtag()
}
