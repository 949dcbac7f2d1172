package lanrozo.app.appdata.room.dao

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.SavedDataSource

@Dao
abstract class SavedDataDao : BaseDao<SavedDataEntity> {
    /**
     * An empty query matches every displayKey. Pinned rows come first, and rows within each group
     * have no fixed order.
     */
    @Query(
        """
            SELECT * FROM saved_data WHERE userId = :userId 
            AND source = :source
            AND displayKey like '%' || :query || '%' 
            ORDER BY isPin DESC
        """
    )
    abstract fun getSavedDataPaged(
        userId: String,
        source: SavedDataSource,
        query: String
    ): DataSource.Factory<Int, SavedDataEntity>

    /**
     * This matches on source only, not userId, so rows of every user can be returned.
     */
    @Query(
        """
            SELECT * FROM saved_data WHERE source = :source LIMIT :limit
        """
    )
    abstract fun getSavedDataLive(source: SavedDataSource, limit: Int): LiveData<List<SavedDataEntity>>

    @Query(
        """
            SELECT * FROM saved_data WHERE uniqueId = :id LIMIT 1
        """
    )
    abstract suspend fun getSavedDataById(id: String): SavedDataEntity?

    @Query(
        """
            UPDATE saved_data SET data = :data WHERE uniqueId = :uniqueId
        """
    )
    /**
     * Only data changes. An unknown uniqueId updates nothing and raises no error.
     */
    abstract suspend fun updateSavedData(uniqueId: String, data: String)

    @Query(
        """
            UPDATE saved_data SET data = :data, source = :source WHERE uniqueId = :uniqueId
        """
    )
    abstract suspend fun updateSavedDataSource(uniqueId: String, data: String, source: SavedDataSource)

    @Query(
        """
           DELETE FROM saved_data WHERE uniqueId = :uniqueId AND source = :source
        """
    )
    /**
     * By default, only SAVED rows are removed, so a row under another source with the same
     * uniqueId is kept.
     */
    abstract suspend fun deleteTagSet(
        uniqueId: String,
        source: SavedDataSource = SavedDataSource.SAVED
    )

    // Copies all rows of the legacy entity table into saved_data
    @VisibleForTesting
    suspend fun migrateSavedData() {
        val legacyData = App.instance.database.entityDao().getAll()
        val savedData = legacyData.map(SavedDataEntity.Companion::fromLegacy)
        App.instance.database.savedDataDao().insertList(savedData.toList())
    }
}
