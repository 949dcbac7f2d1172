/*
 * Translates values Room cannot store directly into columns: enums to and from their string codes,
 * Dates to epoch milliseconds, and a JSON text column into a list of tag models via Gson. Room
 * calls these methods when it reads and writes entities registered in AppDatabase.
 */
package lanrozo.app.appdata.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lanrozo.app.appdata.room.models.TagRDataModel
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.LogTypeRM
import lanrozo.app.enums.SavedDataType
import java.util.Date

class Converters {

    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.time


    @TypeConverter
    fun dataCacheTypeToString(rm: DataCacheEntityTypeRM?): String? = rm?.type

    /**
     * Scans every enum value for one whose type equals the stored string; an unknown or null
     * string gives null rather than an error.
     */
    @TypeConverter
    fun stringToDataCacheType(s: String?): DataCacheEntityTypeRM? = DataCacheEntityTypeRM.values().firstOrNull { it.type == s }

    @TypeConverter
    fun logTypeToString(rm: LogTypeRM?): String? = rm?.type

    @TypeConverter
    fun stringToLogType(s: String?): LogTypeRM? = LogTypeRM.values().firstOrNull { it.type == s }

    @TypeConverter
    fun stringToTagList(s: String?): List<TagRDataModel> {
        val type = TagListTypeToken().type
        // A null column yields an empty list instead of null; non-null text such as "[]" also
        // parses to an empty list.
        s?.let {
            return Gson().fromJson<Any>(it, type) as List<TagRDataModel>
        }
        return listOf()
    }

    /**
     * Subclassing TypeToken keeps the full type List<TagRDataModel> at runtime, which erasure
     * would otherwise lose, so Gson knows which model to build.
     */
    class TagListTypeToken : TypeToken<List<TagRDataModel>>()


    @TypeConverter
    fun stringToTagSetSource(s: String?): ETagSetSource? = ETagSetSource.values().firstOrNull { it.type == s }

    @TypeConverter
    fun stringToTagSetType(s: String?): ETagSetType? = ETagSetType.values().firstOrNull { it.type == s }

    @TypeConverter
    fun savedDataTypeToId(data: SavedDataType): String = data.id

    /**
     * Unlike the other lookups, an id that matches no SavedDataType throws a NullPointerException
     * from the !! operator. Every stored id must therefore exist in the enum.
     */
    @TypeConverter
    fun stringToSavedDataType(data: String): SavedDataType = SavedDataType.values().firstOrNull { it.id == data }!!

}
