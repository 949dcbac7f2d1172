/*
 * Base for options chosen from a list: the picker mode is fixed to PICKER, and each subclass
 * builds its list items from the user's tags.
 */
package lanrozo.app.util

import lanrozo.app.adapters.PickerAdapterInfoData
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms

abstract class ListPickerOptions<T>(
    platform: SocialPlatforms, textHeader: String, values: List<T>,
    defaultValue: T
) : PickerOptions<T>(platform, textHeader, values, defaultValue) {

    abstract fun buildPickerItems(tagList: List<String>): List<PickerAdapterInfoData>

    final override val pickerMode = CopyPickerOptionsView.CopyPickerMode.PICKER
}
