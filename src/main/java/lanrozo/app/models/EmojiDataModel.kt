/*
 * Pairs an emoji string with a Double popularity score, both immutable.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class EmojiDataModel(val emoji: String, val popularity: Double)
