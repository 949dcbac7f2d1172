/*
 * Builds the emoji list on each call from a bundled list and the remote EmojisParam value. A
 * remote entry overrides a bundled one with the same emoji, removed emojis are dropped, and the
 * user's saved emojis move to the front.
 */
package lanrozo.app.fonts

import lanrozo.app.models.EmojiDataModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.RemoteConfigParam

/**
 * The emoji list: bundled emojis with their popularity (0..1), plus and minus the remote "emojis" lists.
 */
object EmojiData {

    /**
     * Bundled popularities descend from 0.98 to 0.41, so without saved or remote entries the list
     * keeps this order.
     */
    private val bundledEmojis = listOf(
        EmojiDataModel("\uD83D\uDE02", 0.98),
        EmojiDataModel("\u2764\uFE0F", 0.96),
        EmojiDataModel("\uD83E\uDD23", 0.93),
        EmojiDataModel("\uD83D\uDC4D", 0.91),
        EmojiDataModel("\uD83D\uDE2D", 0.89),
        EmojiDataModel("\uD83D\uDE4F", 0.87),
        EmojiDataModel("\uD83D\uDE18", 0.85),
        EmojiDataModel("\uD83E\uDD70", 0.83),
        EmojiDataModel("\uD83D\uDE0D", 0.81),
        EmojiDataModel("\uD83D\uDE0A", 0.79),
        EmojiDataModel("\uD83C\uDF89", 0.74),
        EmojiDataModel("\uD83D\uDD25", 0.72),
        EmojiDataModel("\u2728", 0.70),
        EmojiDataModel("\uD83D\uDCAF", 0.66),
        EmojiDataModel("\uD83D\uDE0E", 0.63),
        EmojiDataModel("\uD83D\uDE09", 0.60),
        EmojiDataModel("\uD83D\uDC4F", 0.57),
        EmojiDataModel("\uD83C\uDF1F", 0.52),
        EmojiDataModel("\uD83D\uDCF8", 0.47),
        EmojiDataModel("\uD83C\uDF0D", 0.41)
    )

    /**
     * Saved emojis first, then by descending popularity.
     */
    fun getSortedEmojis(): List<EmojiDataModel> {
        val remote = RemoteConfigParam.EmojisParam.readValue()
        // associateBy keeps the last entry for each emoji, so a remote duplicate replaces the
        // bundled one; subtracting removeData then drops those emoji keys.
        val emojis = (bundledEmojis + remote.data).associateBy { it.emoji } - remote.removeData.toSet()
        val saved = DimensionUtils.getSavedEmojis()
        // false sorts before true, so saved emojis come first; a saved 0.47 ranks above an unsaved
        // 0.98, and each group then orders by popularity.
        return emojis.values.sortedWith(compareBy<EmojiDataModel> { !saved.contains(it.emoji) }.thenByDescending { it.popularity })
    }
}
