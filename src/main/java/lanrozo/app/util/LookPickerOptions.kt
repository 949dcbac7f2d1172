/*
 * Stores and presents the hashtag look choice for one platform, offering every look as a list item
 * saved under the look's value string.
 */
package lanrozo.app.util

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.enums.CopyHashtagLooks
import lanrozo.app.enums.SocialPlatforms

class LookPickerOptions(platform: SocialPlatforms, defValue: CopyHashtagLooks) : ListPickerOptions<CopyHashtagLooks>(
    platform,
    App.instance.getString(R.string.picker_look_title), CopyHashtagLooks.values().toList(),
    defValue
) {
    override val prefKeyName = "LookPickerOptions"
    override fun serialize(value: CopyHashtagLooks): String = value.value
    /**
     * An unknown or stale stored string falls back to the default look.
     */
    override fun parseValue(value: String): CopyHashtagLooks =
        CopyHashtagLooks.values().firstOrNull { it.value == value } ?: defaultValue
    override fun getTitle(value: CopyHashtagLooks): String = value.title
    /**
     * Only the text before the first period is shown; a description without a period is shown
     * whole.
     */
    override fun getDescription(value: CopyHashtagLooks): String = value.description.substringBefore(".")
    override fun buildPickerItems(tagList: List<String>): List<PickerAdapterInfoData> {
        return values.map {
            val title = it.title
            // With tags present, each item previews its look on the real tags, passing explicit
            // settings so that no saved count, dots, handle, fixed tags or limit affect it.
            val description = if(tagList.isEmpty()) {
                it.description
            } else {
                HashtagCopier.buildHashtags(tagList, platform, it, -1, -1, false, fixedTags = listOf(), maxCharacters = -1)
            }
            PickerAdapterInfoData(title, description, it.value)
        }
    }
}
