/*
 * Describes a copy picker option whose value is a fixed block of hashtags, shown in FIXED mode
 * with no preset choices and "-" as its default. Stored text is normalized by serialize, and
 * splitTags reads the saved text back as its raw '#'-separated pieces.
 */
package lanrozo.app.util

import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.extensions.toHashtag

class FixedTagsPicker(platform: SocialPlatforms) : PickerOptions<String>(platform,
    App.instance.getString(R.string.picker_fixed_title),
    listOf(),
    "-") {

    override val prefKeyName = "FixedTagsPickerOptions"
    override val pickerMode = CopyPickerOptionsView.CopyPickerMode.FIXED

    override fun getTitle(value: String) = App.instance.getString(R.string.edit_underline)
    override fun getDescription(value: String) = App.instance.getString(R.string.picker_fixed_desc)
    override fun parseValue(value: String) = value
    /**
     * Text with no '#' is stored as is; otherwise everything before the first '#' is dropped and
     * each later piece goes through toHashtag, joined by single spaces, so "x#a#b" becomes
     * toHashtag("a") + " " + toHashtag("b").
     */
    override fun serialize(value: String): String {
        return if(value.contains("#")) {
            val tags = value.split("#")
            var tagsValue = tags[1].toHashtag()
            for(i in 2 until tags.size) {
                tagsValue += " ${tags[i].toHashtag()}"
            }
            return tagsValue
        } else {
            value
        }
    }

    /**
     * This mirrors serialize's split. Element 0, the text before the first '#', is discarded,
     * and raw pieces are returned without toHashtag.
     */
    fun splitTags(): List<String> {
        return if(getSavedValue().contains("#")) {
            val separated = getSavedValue().split("#")
            separated.subList(1, separated.size)
        } else {
            emptyList()
        }
    }
}
