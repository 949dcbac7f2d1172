/*
 * Shared insert methods that DAOs such as GPTMessageDao inherit; both replace an existing row
 * whenever an inserted key conflicts.
 */
package lanrozo.app.appdata.room.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<T> {
    //insert the object in database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(obj: List<T>)
}
