/*
 * Holds per-install context cached under the id "UserContext": a device identifier worked out on
 * each read, a numeric hash of it, a random UUID and a few timestamps. Nothing is stored for
 * deviceId or deviceIdHash; each read of deviceIdHash reads deviceId, which queries
 * Settings.Secure again.
 */
package lanrozo.app.appdata.sharedpref.models

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.annotation.Keep
import app.prefs.AppDataProvider
import lanrozo.app.App
import java.util.UUID

@Keep
class AppContextSPData : AppDataProvider.CachedModel(id = ID) {

    // TODO: get a better hash
    val deviceIdHash: Long
        get() {
            val strId = deviceId
            val PRIME = 61L
            var hash = 17L
            // Polynomial hash over the characters, e.g. "ab": 17*61+97=1134, then
            // 1134*61+98=69272. Long arithmetic wraps silently on overflow.
            for (i in strId.indices) {
                hash = hash * PRIME + strId[i].toLong()
            }
            return hash
        }

    // Falls back to the generated app UUID when the Android ID is missing or all zeros
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() {
            val androidId = Settings.Secure.getString(
                App.instance.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // The "android-" prefix is added in both cases. An id such as "0000" becomes empty
            // after removing zeros, so appUUID is used.
            val resultId = "android-" +
                    (if (androidId.isNullOrBlank() ||
                        androidId.replace("0", "").trim().isEmpty()
                    )
                        appUUID
                    else
                        androidId)
            return resultId
        }

    /**
     * Generated when the object is constructed, so each new instance gets a different value.
     */
    val appUUID: String = UUID.randomUUID().toString()

    var ratePopupShownTime: Long = 0

    var creationTime: Long = System.currentTimeMillis()

    var uniqueId: String = ""

    companion object {
        const val ID = "UserContext"
    }
}
