/*
 * Defines a checkbox-mode picker whose options are true and false. Its title and description embed
 * "@" with the platform's handle, read from remote config each time they are built. Values are
 * stored as the text "true" or "false" and parsed back from that text.
 */
package lanrozo.app.util

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms

class HandlePickerOptions(
    platform: SocialPlatforms,
    defaultValue: Boolean
) : PickerOptions<Boolean>(
    platform,
    App.instance.getString(
        R.string.picker_add_handle_title,
        "@",
        RemoteConfigParam.HandleForPlatformsParam.readValue().getValueForPlatform(platform)
    ),
    listOf(true, false),
    defaultValue
) {
    override val prefKeyName: String
        get() = "HandlePickerOptions"
    override val pickerMode: CopyPickerOptionsView.CopyPickerMode
        get() = CopyPickerOptionsView.CopyPickerMode.CHECKBOX

    /**
     * Ignores item, so both options share one description.
     */
    override fun getDescription(item: Boolean): String {
        return App.instance.getString(
            R.string.picker_add_handle_desc,
            "@",
            RemoteConfigParam.HandleForPlatformsParam.readValue().getValueForPlatform(platform)
        )
    }

    /**
     * The title and the stored value are the plain "true"/"false" text.
     */
    override fun getTitle(item: Boolean): String {
        return item.toString()
    }

    override fun serialize(item: Boolean): String {
        return item.toString()
    }

    /**
     * Only "true", in any letter case, parses as true; any other text gives false.
     */
    override fun parseValue(value: String): Boolean {
        return try {
            value.toBoolean()
        } catch (_: Throwable) {
            defaultValue
        }
    }
}
