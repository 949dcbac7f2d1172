package lanrozo.app.util.extensions

import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale

/**
 * NFC first so composed and decomposed forms lowercase to the same string.
 */
fun String.normalizeLowercase() = Normalizer
    .normalize(this, Normalizer.Form.NFC)
    .lowercase(Locale.ENGLISH)

/**
 * Wraps the string in an HTML font tag with the given color.
 *
 * @param color The color in CSS hex format.
 * @return The new string.
 */
fun String.wrapInFontColor(color: String = "#959CAF") =
    "<font color=\"$color\">$this</font>"

/**
 * Each byte becomes two lowercase hex digits, so 32 hash bytes give 64 characters.
 */
fun ByteArray.toHexString(): String =
    joinToString("") { "%02x".format(it) }

fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(this.toByteArray(Charsets.UTF_8))
    return hash.toHexString()
}

/**
 * Uses the default locale, so results can differ by device language, unlike normalizeLowercase.
 */
fun String.toHashtag(): String {
    return if (this.trim().startsWith("#")) {
        this.trim().lowercase(Locale.getDefault())
    } else {
        "#${this.trim().lowercase(Locale.getDefault())}"
    }
}

/**
 * Removes only one leading "#"; "##tag" becomes "#tag".
 */
fun String.stripHashtag(): String {
    return if (this.trim().startsWith("#")) {
        this.trim().substring(1).lowercase(Locale.getDefault())
    } else {
        this.trim().lowercase(Locale.getDefault())
    }
}
