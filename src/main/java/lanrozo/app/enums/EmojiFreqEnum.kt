/*
 * Emoji frequency choices pairing a string id with a display string resource.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

enum class EmojiFreqEnum(val id: String, val text: Int) {
    low("low",R.string.freq_01),
    high("high",R.string.freq_02)
}
