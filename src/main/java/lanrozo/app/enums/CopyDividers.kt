/*
 * Offers three divider choices; title and description resolve their string resources through
 * App.instance on every read.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

import lanrozo.app.App

/**
 * value is the stored id and divider the text put between two hashtags.
 */
enum class CopyDividers(val value: String, val divider: String, private val titleRes: Int, private val descriptionRes: Int) {
    SPACE("space", " ", R.string.divider_space, R.string.divider_space_desc),
    /**
     * COMMA puts a bare comma with no space between tags, e.g. "#a,#b".
     */
    COMMA("comma", ",", R.string.divider_comma, R.string.divider_comma_desc),
    NOTHING("nothing", "", R.string.divider_nothing, R.string.divider_nothing_desc);

    val title: String get() = App.instance.getString(titleRes)

    val description: String get() = App.instance.getString(descriptionRes)
}
