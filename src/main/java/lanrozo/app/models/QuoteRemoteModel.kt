package lanrozo.app.models

import androidx.annotation.Keep

/**
 * Quotes to add once per version; removeCategories and removeTypes name stored quotes to drop.
 */
@Keep
data class QuoteRemoteModel(
    val version: Int,
    val data: List<QuoteModel>,
    val removeCategories: List<String>,
    val removeTypes: List<String>
)
