/*
 * Immutable record of one font entry: an id and two names, nullable text fields that default to
 * DefaultErrorText.defaultText, and reverse and disabled flags that default to false.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import quanovel.app.prefs.constants.DefaultErrorText

@Keep
data class FontModel(
    val id:String,
    val fontName:String,
    val sortName:String,
    val fontLower:String?=DefaultErrorText.defaultText,
    val fontUpper:String?=DefaultErrorText.defaultText,
    val fontDigits:String?=DefaultErrorText.defaultText,
    val prefix:String?=DefaultErrorText.defaultText,
    val suffix:String?=DefaultErrorText.defaultText,
    val reverse:Boolean?=false,
    val disabled:Boolean?=false,
)
