/*
 * Room table of typed log rows with optional text, number and JSON slots, stamped with creation
 * and update times.
 */
package lanrozo.app.appdata.room.tables

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import lanrozo.app.util.GeneralUtil

/**
 * Each index pairs type with one timestamp, for type-scoped time ranges or sorts.
 */
@Entity(
    indices = [
        Index(value = ["type", "creationTime"]),
        Index(value = ["type", "updateTime"])
    ],
)
/**
 * The two default timestamps come from separate clock reads, so on one new row they can differ by
 * a millisecond.
 */
data class LogsREntity(
    @PrimaryKey
    val logId: String = GeneralUtil.randomAlphanumeric(10),
    val type: LogTypeRM,
    val message: String? = null,
    val object1: String? = null,
    val object2: String? = null,
    val number1: Int? = null,
    val number2: Int? = null,
    val json: String? = null,
    val creationTime: Long = System.currentTimeMillis(),
    val updateTime: Long = System.currentTimeMillis()
)
