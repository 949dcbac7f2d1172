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
     * Type "all" and an empty query match every row. Newest rows come first.
     */
    @Query(
        """
            SELECT * FROM SavedDataEntity WHERE (:type = 'all' OR type = :type)
            AND source = :source
            AND text like '%' || :query || '%' 
            ORDER BY creationTime DESC
        """
    )
    abstract fun getSavedData(
        type: String,
        source: SavedDataSource,
        query: String
    ): DataSource.Factory<Int, SavedDataEntity>

    /**
     * This matches on source only, so rows of every type can be returned.
     */
    @Query(
        """
            SELECT * FROM SavedDataEntity WHERE source = :source LIMIT :limit
        """
    )
    abstract fun getSavedDataLive(source: SavedDataSource, limit: Int): LiveData<List<SavedDataEntity>>

    @Query(
        """
            SELECT * FROM SavedDataEntity WHERE id = :id LIMIT 1
        """
    )
    abstract suspend fun getSavedDataById(id: String): SavedDataEntity?

    @Query(
        """
            UPDATE SavedDataEntity SET text = :data, data3 = :data WHERE id = :uniqueId
        """
    )
    /**
     * Only the text and its data3 key change. An unknown uniqueId updates nothing and raises no error.
     */
    abstract suspend fun updateSavedData(uniqueId: String, data: String)

    @Query(
        """
            UPDATE SavedDataEntity SET text = :data, data3 = :data, source = :source WHERE id = :uniqueId
        """
    )
    abstract suspend fun updateSavedDataSource(uniqueId: String, data: String, source: SavedDataSource)

    @Query(
        """
           DELETE FROM SavedDataEntity WHERE data3 = :uniqueId AND source = :source
        """
    )
    /**
     * By default, only SAVED rows are removed, so a row under another source with the same
     * data3 is kept.
     */
    abstract suspend fun deleteTagSet(
        uniqueId: String,
        source: SavedDataSource = SavedDataSource.SAVED
    )

    // Copies all rows of the legacy entity table into saved_data
    @VisibleForTesting
    suspend fun migrateSavedData() {
        val legacyData = App.instance.database.entityDao().getAll()
        val savedData = legacyData.mapNotNull(SavedDataEntity.Companion::fromTagSet)
        App.instance.database.savedDataDao().insertList(savedData.toList())
    }
}
