/*
 * Base for one copy setting of one platform. It holds the allowed values and the default, builds
 * its settings view, and reads and writes the chosen value in preferences under prefKeyName plus
 * the platform value. Subclasses supply the string conversion and the display text.
 */
package lanrozo.app.util

import android.os.Handler
import android.view.ViewGroup

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.CopyPickerOptionsView
import lanrozo.app.enums.SocialPlatforms

abstract class PickerOptions<T>(
    val platform: SocialPlatforms,
    val textHeader: String,
    val values: List<T>,
    protected val defaultValue: T
) {

    abstract val prefKeyName: String

    abstract fun getTitle(value: T): String

    abstract fun getDescription(value: T): String

    abstract fun parseValue(value: String): T

    abstract fun serialize(value: T): String

    abstract val pickerMode: CopyPickerOptionsView.CopyPickerMode

    fun createView(activity: BaseActivity, tagList: List<String>): ViewGroup {
        return CopyPickerOptionsView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setCopyOption(this@PickerOptions, tagList)
        }
    }

    fun getSavedValue(): T {
        val str =
            DimensionUtils.preferences.getString("${prefKeyName}_${platform.value}", null)
        // Missing or blank stored text gives the default, so parseValue never sees an empty
        // string.
        return if (str.isNullOrBlank()) {
            defaultValue
        } else {
            parseValue(str)
        }
    }

    private val handler = Handler()

    fun setValue(value: T, save: Boolean = false) {
        // Any pending delayed write is dropped first, so setting the value back to the saved one
        // also cancels the earlier change.
        this.handler.removeCallbacksAndMessages(null)
        if (serialize(getSavedValue()) == serialize(value)) {
            return
        }
        if (save) {
            DimensionUtils.preferences.edit().apply {
                putString("${prefKeyName}_${platform.value}", serialize(value))
                apply()
            }
            App.instance.dataProvider.profile.cache()
        } else {
            // Unsaved changes wait 100 ms and are replaced by each newer call, so rapid moves
            // write only the last value; both paths cache the profile after writing.
            handler.postDelayed(
                {
                    DimensionUtils.preferences.edit().apply {
                        putString("${prefKeyName}_${platform.value}", serialize(value))
                        apply()
                    }
                    App.instance.dataProvider.profile.cache()
                },
                100
            )
        }
    }
}
