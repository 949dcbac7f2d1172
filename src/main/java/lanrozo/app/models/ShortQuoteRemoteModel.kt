package lanrozo.app.models

import androidx.annotation.Keep

/**
 * removeData lists captions to drop, kept separate from the data to add.
 */
@Keep
data class ShortQuoteRemoteModel(val data: List<ShortQuoteModel>, val removeData: List<String>)
