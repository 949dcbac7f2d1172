/*
 * Reads and writes LogsREntity rows: getById looks one up by logId, and insertAll stores any
 * number, replacing rows whose keys conflict.
 */
package lanrozo.app.appdata.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lanrozo.app.appdata.room.tables.LogsREntity

@Dao
interface ETagSetDao{
    /**
     * Returns null when no row has this logId.
     */
    @Query("""SELECT * FROM LogsREntity WHERE logId = :id""")
    suspend fun getById(id: String) : LogsREntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg obj: LogsREntity)
}
