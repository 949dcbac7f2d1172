/*
 * Three length choices; the constants short_ and long_ have trailing underscores, but their ids do
 * not.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

/**
 * id is a plain string key; text is the string resource shown for it, icon its picture.
 */
enum class PostLengthEnum(val id: String, val text: Int, val icon: Int) {
    short_("short", R.string.plength_short, R.drawable.ic_length_short),
    normal("normal", R.string.plength_normal, R.drawable.ic_length_normal),
    long_("long", R.string.plength_long, R.drawable.ic_length_long)
}
