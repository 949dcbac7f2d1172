package lanrozo.app.appdata.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lanrozo.app.appdata.room.tables.ETagSetEntity

@Dao
interface ETagSetDao{
    /**
     * Returns null when no row has this _id.
     */
    @Query("""SELECT * FROM etag_set WHERE _id = :id""")
    suspend fun getById(id: String) : ETagSetEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg obj: ETagSetEntity)
}
