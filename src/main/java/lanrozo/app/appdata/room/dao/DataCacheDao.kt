/*
 * Caches lists as DataCacheEntity rows grouped by a DataCacheEntityTypeRM type. getByType observes
 * one group as LiveData, and deleteAndUpdate swaps whole groups at once.
 */
package lanrozo.app.appdata.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM

@Dao
interface DataCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntities(entities: List<DataCacheEntity>)

    @Query("DELETE FROM DataCacheEntity WHERE type IN(:types)")
    suspend fun deleteByTypes(types: List<DataCacheEntityTypeRM>)

    @Query("SELECT * FROM DataCacheEntity WHERE type = :type")
    fun getByType(type: DataCacheEntityTypeRM): LiveData<List<DataCacheEntity>>

    /**
     * Both steps run in one transaction, so a failed insert rolls back the delete and observers
     * never see the emptied group.
     */
    @Transaction
    suspend fun deleteAndUpdate(types: List<DataCacheEntityTypeRM>, entities: List<DataCacheEntity>){
        deleteByTypes(types)
        insertEntities(entities)
    }
}
