/*
 * Room table of quotes keyed by quote, author and genre together. initialize seeds it once from
 * the quotes.json asset, then runs QuoteUtils.processQuoteRemote whether or not seeding happened.
 */
package lanrozo.app.appdata.room.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.google.gson.reflect.TypeToken
import lanrozo.app.App
import lanrozo.app.models.QuoteModel
import lanrozo.app.static.QuoteUtils
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil

@Entity(
    primaryKeys = ["quote", "author", "genre"],
    indices = [Index(value = ["quote", "author", "genre"])]
)
data class Quotes(
    @ColumnInfo(name = "quote")
    val quote: String,

    @ColumnInfo(name = "author")
    val author: String,

    @ColumnInfo(name = "genre")
    val genre: String
) {

    companion object {
        /**
         * Subclassing TypeToken keeps the List<QuoteModel> element type at runtime, which Gson
         * needs to build QuoteModel items.
         */
        private class QuotesTypeToken : TypeToken<List<QuoteModel>>()

        suspend fun initialize() {
            if (DimensionUtils.getOfflineQuoteDataSet() <= 0L) {
                val load = GeneralUtil.readAssetText("quotes.json")
                val quotesTypeToken = QuotesTypeToken().type
                val quotes = GeneralUtil.gson.fromJson<List<QuoteModel>>(load, quotesTypeToken)
                val quoteEntity = quotes.map { Quotes(it.quote, it.author, it.genre) }
                // Inserts go in chunks of 5000, so 12,000 quotes make three calls; the loaded flag
                // is set only after all of them return, so a thrown insert leaves it unset and the
                // next run loads again.
                for (chunk in quoteEntity.chunked(5000)) {
                    App.instance.database.quoteDao()
                        .insertQuotes(chunk)
                }
                DimensionUtils.markOfflineQuoteDataSetLoaded()
            }
            QuoteUtils.processQuoteRemote()
        }
    }

}
