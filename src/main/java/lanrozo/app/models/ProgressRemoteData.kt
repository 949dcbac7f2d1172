package lanrozo.app.models

import androidx.annotation.Keep

/**
 * A progress message shown start seconds after the work began; translations map language codes
 * to the text.
 */
@Keep
data class ProgressRemoteData(val text: String, val translations: Map<String, String>?, val start: Long)
