/*
 * Stores Quotes rows and reads them back as QuoteModel, by exact genre or by substring search.
 * insertQuotes skips any quote whose key already exists.
 */
package lanrozo.app.appdata.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lanrozo.app.appdata.room.tables.Quotes
import lanrozo.app.models.QuoteModel

@Dao
interface QuoteDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertQuotes(quotes: List<Quotes>)

    /**
     * A row goes only if its genre is in categoryIds and its author in secondaryIds, e.g. genres
     * [a, b] with authors [x] delete (a, x) and (b, x).
     */
    @Query("DELETE FROM Quotes WHERE genre in (:categoryIds) AND author in (:secondaryIds)")
    suspend fun deleteByIds(categoryIds: List<String>, secondaryIds: List<String>)

    @Query("SELECT * FROM Quotes WHERE genre = (:category)")
    suspend fun getQuotesByCategory(category : String) : List<QuoteModel>

    @Query("SELECT * FROM Quotes WHERE quote like '%' || :query || '%' OR author like '%' || :query || '%'")
    suspend fun getQuotesBySearch(query: String) : List<QuoteModel>
}
