/*
 * Holds a fixed pool of twenty suggested tags and a count of how many to show, and produces a
 * random subset of them on each read.
 */
package lanrozo.app.models

import a4.Fo.cpGegEPknHyqV
import androidx.annotation.Keep
import lanrozo.app.util.extensions.take

@Keep
data class TryTheseTags (
    val showCount: Int = 4,

    val tags: MutableList<String> = mutableListOf(
        "catlife",
        "travel",
        cpGegEPknHyqV.XMtOLCFSSLrjn,
        "bitcoin",

        "vegan",
        "fitness",
        "makeup",
        "picoftheday",

        "followme",
        "photographer",
        "basketball",
        "dogs",

        "wedding",
        "nature",
        "fashion",
        "blogger",

        "money",
        "yoga",
        "art",
        "music"
    )
) {

    /**
     * Shuffles a copy so the tags list keeps its order; any thrown error yields an empty list
     * instead.
     */
    val randomList
        get() = try{ tags.toMutableList().shuffled().take(showCount) } catch (t: Throwable) { listOf() }
}
