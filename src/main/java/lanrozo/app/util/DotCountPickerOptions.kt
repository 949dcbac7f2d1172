/*
 * Offers integer dot counts on a seekbar picker, storing the chosen number as its decimal string
 * under the "DotCountPickerOptions" key.
 */
package lanrozo.app.util

import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms

class DotCountPickerOptions(
    platform: SocialPlatforms,
    values: List<Int>,
    defaultValue: Int
) : PickerOptions<Int>(
    platform,
    App.instance.getString(R.string.picker_dots_title),
    values,
    defaultValue
) {
    override val prefKeyName: String
        get() = "DotCountPickerOptions"

    override val pickerMode: CopyPickerOptionsView.CopyPickerMode = CopyPickerOptionsView.CopyPickerMode.SEEKBAR

    /**
     * Any parse failure, such as "" or "abc", returns defaultValue. A number outside values, such
     * as "99", is still returned as it is.
     */
    override fun parseValue(value: String): Int {
        return try {
            value.toInt()
        } catch (e: Throwable) {
            defaultValue
        }
    }

    override fun serialize(value: Int): String {
        return value.toString()
    }

    override fun getTitle(value: Int): String {
        return value.toString()
    }

    override fun getDescription(value: Int): String {
        // The same description string is shown for every value.
        return App.instance.getString(R.string.picker_dots_desc)
    }
}
