/*
 * One quote with its author and genre, as remote updates send it.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class QuoteModel(val quote: String, val author: String, val genre: String)
