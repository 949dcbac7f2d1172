/*
 * Rewrites text into a styled font described by a FontModel. convert walks the text one char at a
 * time and has convertChar swap ASCII letters and digits for the model's replacement code points.
 * Each result is wrapped in the model's prefix and suffix unless it is listed as ignored, and the
 * whole string is reversed at the end when the model asks for it.
 */
package lanrozo.app.util

import lanrozo.app.models.FontModel

object FontConverter {

    private fun convertChar(char: Char, model: FontModel): String {
        // 1. Decide which source to use (lower / upper / digits)
        var foundRange = ""
        var charIdx = 0

        val lowerChangedChars = model.fontLower
        if(char.code in 97 until 123 && lowerChangedChars != null) {
            foundRange = lowerChangedChars
            charIdx = char - 'a'
        }

        if(char.code in 65 until 91) {
            model.fontUpper?.let {
                foundRange = it
                charIdx = char - 'A'
            }
        }

        if(char.code in 48 until 58) {
            model.fontDigits?.let {
                foundRange = it
                charIdx = char - '0'
            }
        }

        // 3. Return the character if the range isn't filled up or char is not in range
        if(foundRange.isBlank()
            || charIdx < 0) return "$char"

        // 4. Return the processed char
        val codePoints = foundRange.codePoints().toArray()
        // The range is indexed by code point, not by UTF-16 char, so a replacement glyph outside
        // the BMP still counts as one entry; for 'c' with a lower range, index 2 picks its third
        // code point.
        return String(Character.toChars(codePoints[charIdx]))
    }

    fun convert(text: String, font: FontModel, suffixPrefixIgnoredChars: String): String {
        var convertedText = ""
        val prefix = if(font.prefix.isNullOrBlank()) "" else font.prefix
        val suffix = if(font.suffix.isNullOrBlank()) "" else font.suffix

        for(char in text) {
            val convertedChar = convertChar(char, font)
            // The ignore check runs on the converted char; with prefix "[" and suffix "]", the
            // text "ab" becomes "[a][b]", or "]b[]a[" when reverse is true.
            convertedText += if(suffixPrefixIgnoredChars.contains(convertedChar)) { // If ignored char
                convertedChar
            } else {
                prefix!! + convertedChar + suffix!!
            }
        }

        if(font.reverse == true) convertedText = convertedText.reversed()
        return convertedText
    }
}
