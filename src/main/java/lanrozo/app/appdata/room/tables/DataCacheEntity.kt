/*
 * Room table of typed cache rows, each holding a data string with an order and optional number1
 * and object1 slots; dataId defaults to GeneralUtil.randomAlphanumeric(10).
 */
package lanrozo.app.appdata.room.tables

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import lanrozo.app.util.GeneralUtil

/**
 * Every index leads with type, so each can serve lookups that filter by type and then by number1
 * or order.
 */
@Entity(
    indices = [
        Index(value = ["type", "order"]),
        Index(value = ["type", "number1"]),
        Index(value = ["type", "number1", "order"])
    ],
)
data class DataCacheEntity(
    @PrimaryKey
    val dataId: String = GeneralUtil.randomAlphanumeric(10),
    val type: DataCacheEntityTypeRM,
    val data: String,
    val order: Int,
    val number1: Double? = null,
    val object1: String? = null
)
