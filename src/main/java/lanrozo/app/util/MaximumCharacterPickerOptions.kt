/*
 * Stores a per-platform maximum character count chosen on a seek bar, saving it as a decimal
 * string.
 */
package lanrozo.app.util

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms

class MaximumCharacterPickerOptions(
    platform: SocialPlatforms,
    values: List<Int>,
    defaultValue: Int
) : PickerOptions<Int>(
    platform,
    App.instance.getString(R.string.picker_max_char_title),
    values, defaultValue) {
    /**
     * Combined with the platform value, this forms the preference key in PickerOptions.
     */
    override val prefKeyName = "MaximumCharacterPickerOptions"
    override val pickerMode = CopyPickerOptionsView.CopyPickerMode.SEEKBAR

    private fun formatValue(value: Int): String = value.toString()
    private fun formatTitle(value: Int): String = value.toString()
    /**
     * The description is the same for every value.
     */
    private fun formatDescription(value: Int): String = App.instance.getString(R.string.picker_max_char_desc)

    override fun serialize(value: Int): String = formatValue(value)
    /**
     * Any text that does not parse as an integer yields the default limit instead of an error.
     */
    override fun parseValue(value: String): Int {
        return try {
            value.toInt()
        } catch (t: Throwable) {
            defaultValue
        }
    }
    override fun getTitle(value: Int): String = formatTitle(value)
    override fun getDescription(value: Int): String = formatDescription(value)
}
