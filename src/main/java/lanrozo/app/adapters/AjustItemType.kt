/*
 * Each constant carries a string resource id, which the adjust menu adapter resolves into its
 * label.
 */
package lanrozo.app.adapters

import hashtagmanager.app.R

/**
 * The ways a result can be adjusted; text is the label shown in the adjust menu.
 */
enum class AjustItemType(val text: Int) {
    REGENARATE(R.string.ajust_regenerate),
    WRITING_TONE(R.string.ajust_tone),
    SHORTEN(R.string.ajust_shorten),
    EXPAND(R.string.ajust_expand)
}
