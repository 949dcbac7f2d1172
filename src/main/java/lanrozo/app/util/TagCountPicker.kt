/*
 * Defines the tag-count copy option as a seekbar picker over a supplied list of Int values. The
 * chosen count is stored and titled as its decimal string, and parseValue reads it back.
 */
package lanrozo.app.util

import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms

class TagCountPicker(platform: SocialPlatforms, values: List<Int>, defaultValue: Int) : PickerOptions<Int>(platform,
    App.instance.getString(R.string.picker_tags_count_title),
    values,
    defaultValue) {

    override val prefKeyName = "TagCountPickerOptions"
    override val pickerMode = CopyPickerOptionsView.CopyPickerMode.SEEKBAR

    override fun getTitle(value: Int) = countTitle(value)
    override fun getDescription(value: Int) = countDescription(value)
    /**
     * Any parse failure, such as "12a" or a blank string, returns defaultValue rather than
     * throwing.
     */
    override fun parseValue(value: String): Int {
        return try {
            value.toInt()
        } catch (e: Throwable) {
            defaultValue
        }
    }
    override fun serialize(value: Int) = countValue(value)

    fun countDescription(value: Int): String = App.instance.getString(R.string.picker_tags_count_desc)

    fun countTitle(value: Int): String = value.toString()

    fun countValue(value: Int): String = value.toString()

}
