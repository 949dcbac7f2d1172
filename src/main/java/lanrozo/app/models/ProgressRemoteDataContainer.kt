/*
 * Wraps the list of progress messages in one JSON object.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class ProgressRemoteDataContainer(val messages: List<ProgressRemoteData>)
