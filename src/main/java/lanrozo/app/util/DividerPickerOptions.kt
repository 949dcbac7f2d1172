/*
 * Supplies the choices for how copied hashtags are separated, built on ListPickerOptions over
 * CopyDividers. Each choice is stored under the "DividerPickerOptions" key as its value string and
 * read back by matching that string. Each picker row shows either the divider's description or a
 * live preview of the user's tags joined with that divider.
 */
package lanrozo.app.util

import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.enums.CopyDividers
import lanrozo.app.enums.SocialPlatforms

class DividerPickerOptions(
    platform: SocialPlatforms,
    values: List<CopyDividers>,
    defValue: CopyDividers
) : ListPickerOptions<CopyDividers>(
    platform,
    textHeader = App.instance.getString(R.string.picker_divider_title),
    values,
    defValue
) {

    override val prefKeyName: String
        get() = "DividerPickerOptions"

    /**
     * Builds one row per divider, in the order of values. With an empty tag list the row text is
     * the divider's description. Otherwise it is HashtagCopier output for the given tags with this
     * divider, no fixed tags, no handle, and -1 for the character, tag and dot limits.
     */
    override fun buildPickerItems(list: List<String>): List<PickerAdapterInfoData> {
        return values.map { divider ->
            PickerAdapterInfoData(
                divider.title,
                if (list.isEmpty()) {
                    divider.description
                } else {
                    HashtagCopier.buildHashtags(
                        tags = list,
                        platform = platform,
                        maxCharacters = -1,
                        tagCount = -1,
                        showHandle = false,
                        dividers = divider,
                        fixedTags = emptyList(),
                        dotCount = -1
                    )
                },
                divider.value
            )
        }
    }

    /**
     * An unknown or stale stored string falls back to defaultValue instead of throwing.
     */
    override fun parseValue(value: String): CopyDividers =
        CopyDividers.values().find { it.value == value } ?: defaultValue

    override fun serialize(value: CopyDividers): String = value.value

    override fun getTitle(value: CopyDividers): String = value.title

    override fun getDescription(value: CopyDividers): String {
        // Keeps only the text before the first period, so "Comma. Keeps tags on one line" gives
        // "Comma". A description with no period is returned whole.
        return value.description.substringBefore(".")
    }
}
