package lanrozo.app.appdata.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lanrozo.app.appdata.room.tables.Words

@Dao
interface TagDao{

    /**
     * The query ignores userId and returns every row in Words.
     */
    @Query("""SELECT * FROM Words""")
    fun  getByUserId(userId: String) : List<Words>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(list: List<Words>)

    /**
     * Words starting with query, most popular first.
     */
    @Query("SELECT * FROM Words WHERE word LIKE :query || '%' ORDER BY popularity DESC LIMIT 20")
    suspend fun searchTags(query: String): List<Words>

}
