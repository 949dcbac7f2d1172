/*
 * Inherits insert and insertList with REPLACE from BaseDao, deletes one user's messages, and
 * observes that user's messages oldest first by creationTime.
 */
package lanrozo.app.appdata.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lanrozo.app.appdata.room.tables.GPTMessageModel

@Dao
abstract class GPTMessageDao : BaseDao<GPTMessageModel> {

    /**
     * Not suspend, so it blocks the calling thread until the delete ends.
     */
    @Query("DELETE FROM GPTMessageModel WHERE userId = :userId")
    abstract fun deleteByUserId(userId : String)

    @Query("SELECT * FROM GPTMessageModel WHERE userId = :userId ORDER BY creationTime ASC")
    abstract fun getMessagesLive(userId: String) : LiveData<List<GPTMessageModel>>
}
