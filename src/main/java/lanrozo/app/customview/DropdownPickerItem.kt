/*
 * Immutable dropdown row pairing a nullable key with its displayed value.
 */
package lanrozo.app.customview

import androidx.annotation.Keep

@Keep
data class DropdownPickerItem(val key: String?, val value: String) {
}
