/*
 * Both fields are nullable yet default to non-null empty values when omitted.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class FontContainer(val suffixPrefixIgnoredChars: String? = "", val fonts: List<FontModel>? = emptyList())
