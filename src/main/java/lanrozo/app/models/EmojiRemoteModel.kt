/*
 * Pairs a list of EmojiDataModel entries with a separate list of removeData strings.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class EmojiRemoteModel(val data: List<EmojiDataModel>, val removeData: List<String>)
