/*
 * Stores TagAnalysisREntity rows, replacing ones with conflicting keys, and observes the analyses
 * of given tag ids, most recently updated first.
 */
package lanrozo.app.appdata.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lanrozo.app.appdata.room.tables.TagAnalysisREntity
import java.util.Date

@Dao
interface TagAnalysisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnalyses(list: List<TagAnalysisREntity>)

    /**
     * Room re-runs this query when the table changes, so rows saved by insertAnalyses reach
     * observers.
     */
    @Query(
            """
            SELECT * FROM TagAnalysisREntity 
            WHERE tagId IN(:tags) ORDER BY updateTime DESC
        """)
    fun  getTagAnalysesLive(tags: List<String>,
                            date: Date = Date()
    ): LiveData<List<TagAnalysisREntity>>
}
