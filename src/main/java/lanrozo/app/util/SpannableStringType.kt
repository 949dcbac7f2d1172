/*
 * Lists the two span kinds, each paired with a fixed text key.
 */
package lanrozo.app.util

import androidx.annotation.Keep

@Keep
enum class SpannableStringType(val key: String) {
    CLICKABLE("CLCSPAN"), BOLD("BLDSPAN")
}
