package lanrozo.app.appdata.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lanrozo.app.appdata.room.tables.FavoriteEntity

@Dao
interface TagDao{

    /**
     * The query ignores userId and returns every row in tags.
     */
    @Query("""SELECT * FROM tags""")
    fun  getByUserId(userId: String) : List<FavoriteEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(list: List<FavoriteEntity>)

}
