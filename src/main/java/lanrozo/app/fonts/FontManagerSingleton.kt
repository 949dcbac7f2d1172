/*
 * Builds the list of fancy fonts. Each bundled entry either maps letters and digits to runs of
 * consecutive code points, or only adds a suffix character or reverses the text. loadFontContainer
 * merges a remote override over the bundled list by id, drops disabled entries and orders the rest
 * using the saved font ids. It pairs that list with the characters that get no prefix or suffix.
 */
package lanrozo.app.fonts

import lanrozo.app.adapters.FontSortComparator
import lanrozo.app.models.FontContainer
import lanrozo.app.models.FontModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.RemoteConfigParam

/**
 * The fancy fonts: the bundled Unicode styles, overridden or extended by the remote
 * "fontConverterOverride" container (same id replaces, disabled ones are dropped), pinned fonts first.
 */
object FontManagerSingleton {

    /**
     * Builds a string from count consecutive code points starting at first. Code points beyond the
     * basic plane become surrogate pairs, so 26 letters can take 52 Chars.
     */
    private fun range(first: Int, count: Int) = String(IntArray(count) { first + it }, 0, count)

    private fun letters(upper: Int, lower: Int) = Pair(range(upper, 26), range(lower, 26))

    private fun font(id: String, name: String, letters: Pair<String, String>?, digits: Int?, prefix: String? = null, suffix: String? = null, reverse: Boolean = false) =
        FontModel(id, name, id, letters?.second, letters?.first, digits?.let { range(it, 10) }, prefix, suffix, reverse)

    private val bundledFonts = listOf(
        font("001", "Bold", letters(0x1D400, 0x1D41A), 0x1D7CE),
        font("002", "Bold Script", letters(0x1D4D0, 0x1D4EA), null),
        font("003", "Bold Fraktur", letters(0x1D56C, 0x1D586), null),
        font("004", "Sans", letters(0x1D5A0, 0x1D5BA), 0x1D7E2),
        font("005", "Sans Bold", letters(0x1D5D4, 0x1D5EE), 0x1D7EC),
        font("006", "Sans Italic", letters(0x1D608, 0x1D622), null),
        font("007", "Sans Bold Italic", letters(0x1D63C, 0x1D656), null),
        font("008", "Monospace", letters(0x1D670, 0x1D68A), 0x1D7F6),
        font("009", "Circled", letters(0x24B6, 0x24D0), null),
        font("010", "Wide", letters(0xFF21, 0xFF41), 0xFF10),
        font("011", "Strikethrough", null, null, suffix = "\u0336"),
        font("012", "Underline", null, null, suffix = "\u0332"),
        font("013", "Reverse", null, null, reverse = true)
    )

    private const val IGNORED_CHARS = " \n\t"

    fun loadFontContainer(): FontContainer {
        val override = RemoteConfigParam.FontConverterOverrideParam.readValue()
        val fonts = bundledFonts.associateBy { it.id }.toMutableMap()
        // A remote font with a bundled id replaces that font before filtering, so a remote entry
        // can disable a bundled font.
        override.fonts?.forEach { fonts[it.id] = it }
        // An empty remote string falls back to the default as well as a missing one.
        val ignored = override.suffixPrefixIgnoredChars?.takeIf { it.isNotEmpty() } ?: IGNORED_CHARS
        return FontContainer(
            ignored,
            fonts.values.filter { it.disabled != true }.sortedWith(FontSortComparator(DimensionUtils.savedIds()))
        )
    }
}
