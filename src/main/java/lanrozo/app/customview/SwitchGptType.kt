/*
 * Links each switch type's id to its unchecked and checked label string resources.
 */
package lanrozo.app.customview

import hashtagmanager.app.R

enum class SwitchGptType(val id: String, val textClosed: Int, val textChecked: Int) {
    EMOJI("EMOJI", R.string.without_emojis, R.string.with_emojis),
    TAG("TAG", R.string.without_hashtags, R.string.with_hashtags),
}
