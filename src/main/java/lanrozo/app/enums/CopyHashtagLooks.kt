/*
 * Three copy layouts, each with a stored value string plus title and description resources
 * resolved through App.instance on every read.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

import lanrozo.app.App

/**
 * STANDARD keeps the tags on one line; ASCENDING and DESCENDING put one tag a line, sorted by
 * length.
 */
enum class CopyHashtagLooks(val value: String, private val titleRes: Int, private val descriptionRes: Int) {
    /**
     * Each value is the lowercased constant name, e.g. ASCENDING is stored as "ascending".
     */
    STANDARD("standard", R.string.look_standard, R.string.look_standard_desc),
    ASCENDING("ascending", R.string.look_ascending, R.string.look_ascending_desc),
    DESCENDING("descending", R.string.look_descending, R.string.look_descending_desc);

    val title: String get() = App.instance.getString(titleRes)

    val description: String get() = App.instance.getString(descriptionRes)
}
