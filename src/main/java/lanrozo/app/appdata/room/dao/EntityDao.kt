/*
 * Reads every TagSetREntity row in one blocking, unfiltered call.
 */
package lanrozo.app.appdata.room.dao

import androidx.room.Dao
import androidx.room.Query
import lanrozo.app.appdata.room.tables.TagSetREntity

@Dao
interface EntityDao {
    @Query("SELECT * FROM TagSetREntity")
    fun getAll() : List<TagSetREntity>
}
