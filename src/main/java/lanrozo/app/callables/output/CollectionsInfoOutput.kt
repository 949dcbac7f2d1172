/*
 * Tag collection with copy and list counts, plus a derived id and title.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag

@Keep
data class CollectionsInfoOutput(val tags: List<String>,
                                 val copyCount: Long,
                                 val listCount: Long) {
    val id: String
        get() = GeneralUtil.joinHashtags(tags)

    /**
     * Empty tags give an empty title; otherwise it is the first tag stripped of its hashtag and
     * capitalized.
     */
    val title: String
        get() = if (tags.isEmpty()) "" else tags[0].stripHashtag().capitalize()
}
