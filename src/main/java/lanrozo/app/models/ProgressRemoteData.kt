/*
 * Holds one timed progress message as read from remote JSON, with its text resolved at read time.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import lanrozo.app.util.GeneralUtil

/**
 * A progress message shown start seconds after the work began. Its text is the string resource
 * the remote "text" names, else the translation for the app language, else the remote text itself.
 */
@Keep
data class ProgressRemoteData(@SerializedName("text") private val textKey: String, val translations: Map<String, String>?, val start: Long) {
    /**
     * Worked out on every access, never stored.
     */
    val text: String
        get() = GeneralUtil.getLocalizedString(textKey, translations) ?: textKey
}
