/*
 * Room table of saved quotes, short captions and hashtag sets, each tagged with a SavedDataType
 * and a SavedDataSource. The companion factories turn a QuoteModel, ShortQuoteModel or
 * TagSetREntity into a row. Each row stores the full object as Gson JSON in jsonData, display text
 * in text and an underscore-joined key in data3. The to-model methods reverse this by parsing
 * jsonData, but only when type matches. fromTagSet reuses the set's id and creationTime, while the
 * other factories make a new id and take the default creation time.
 */
package lanrozo.app.appdata.room.tables

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.models.QuoteModel
import lanrozo.app.models.ShortQuoteModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import app.emoji.constants.StringConstants

/**
 * Rows live in table "SavedDataEntity". The index on text serves lookups by text; id is already the
 * primary key, so it gets no extra index.
 */
@Entity(indices = [Index(value = ["text"])])
@Keep
data class SavedDataEntity(
    @PrimaryKey
    @ColumnInfo(name = "id", index = false)
    var id: String,

    @ColumnInfo(name = "text")
    val text: String,

    @ColumnInfo(name = "type")
    val type: SavedDataType,

    @ColumnInfo(name = "source")
    var source: SavedDataSource,

    @ColumnInfo(name = "data1")
    val data1: String?,

    @ColumnInfo(name = "data2")
    val data2: String?,

    @ColumnInfo(name = "data3")
    val data3: String,

    @ColumnInfo(name = "jsonData")
    val jsonData: String?,

    @ColumnInfo(name = "creationTime")
    var creationTime: Long = DimensionUtils.getRealTimestampViaCache()
) {

    /**
     * Returns null for any other type or when jsonData is null; data1 and data2 are not read, so
     * the model comes only from the stored JSON.
     */
    fun toQuoteModel(): QuoteModel? {
        if (type == SavedDataType.QUOTES && jsonData != null) {
            return GeneralUtil.gson.fromJson<QuoteModel>(
                jsonData,
                QuoteModel::class.java
            )
        }
        return null
    }

    /**
     * Same rule as toQuoteModel: only SHORT_CAP rows with jsonData yield a model.
     */
    fun toShortCapModel(): ShortQuoteModel? {
        if (type == SavedDataType.SHORT_CAP && jsonData != null) {
            return GeneralUtil.gson.fromJson<ShortQuoteModel>(
                jsonData,
                ShortQuoteModel::class.java
            )
        }
        return null
    }


    /**
     * HASHTAGS rows keep the whole TagSetREntity as JSON, so it can be rebuilt from jsonData.
     */
    fun toTagSetREntity(): TagSetREntity? {
        if (type == SavedDataType.HASHTAGS && jsonData != null) {
            return GeneralUtil.gson.fromJson<TagSetREntity>(
                jsonData,
                TagSetREntity::class.java
            )
        }
        return null
    }

    companion object {

        /**
         * Each call makes a fresh id, so saving the same quote twice gives two rows. data3 joins
         * quote, author and genre with underscores, so quote q, author a and genre g give q_a_g.
         */
        fun fromQuote(quote: QuoteModel, source: SavedDataSource): SavedDataEntity {
            return SavedDataEntity(
                id = GeneralUtil.randomAlphanumeric(10),
                text = quote.quote,
                type = SavedDataType.QUOTES,
                source = source,
                data1 = quote.author,
                data2 = quote.genre,
                data3 = "${quote.quote}_${quote.author}_${quote.genre}",
                jsonData = GeneralUtil.gson.toJson(quote)
            )
        }

        /**
         * Same layout as fromQuote, with category in data1, no data2, and data3 set to
         * caption_category.
         */
        fun fromShortQuote(
            shortQuote: ShortQuoteModel,
            source: SavedDataSource
        ): SavedDataEntity {
            return SavedDataEntity(
                id = GeneralUtil.randomAlphanumeric(10),
                text = shortQuote.caption,
                type = SavedDataType.SHORT_CAP,
                source = source,
                data1 = shortQuote.category,
                data2 = null,
                data3 = "${shortQuote.caption}_${shortQuote.category}",
                jsonData = GeneralUtil.gson.toJson(shortQuote)
            )
        }

        fun fromTagSet(tagSet: TagSetREntity): SavedDataEntity? {
            // Only LIST and HISTORY sets get a source: LIST maps to SAVED and HISTORY maps to
            // HISTORY.
            val savedDataSource: SavedDataSource = when (tagSet.type) {
                ETagSetType.LIST -> SavedDataSource.SAVED
                ETagSetType.HISTORY -> SavedDataSource.HISTORY
                else -> {
                    return null
                } // Return null for unsupported types
            }

            // A set that converts to a quote wins over one that converts to a short caption; only
            // when both conversions return null is it stored as HASHTAGS.
            val quote = tagSet.toQuoteModel()
            if (quote != null) {
                // Keeps the set's id and creationTime, so converting the same set again yields the
                // same primary key.
                return SavedDataEntity(
                    id = tagSet.setId,
                    text = quote.quote,
                    type = SavedDataType.QUOTES,
                    source = savedDataSource,
                    data1 = quote.author,
                    data2 = quote.genre,
                    data3 = "${quote.quote}_${quote.author}_${quote.genre}",
                    jsonData = GeneralUtil.gson.toJson(quote),
                    creationTime = tagSet.creationTime
                )
            }

            val shortQuote = tagSet.toShortQuoteModel()
            if (shortQuote != null) {
                // Short-caption rows built from a set also keep the set's id and time.
                return SavedDataEntity(
                    id = tagSet.setId,
                    text = shortQuote.caption,
                    type = SavedDataType.SHORT_CAP,
                    source = savedDataSource,
                    data1 = shortQuote.category,
                    data2 = null,
                    data3 = "${shortQuote.caption}_${shortQuote.category}",
                    jsonData = GeneralUtil.gson.toJson(shortQuote),
                    creationTime = tagSet.creationTime
                )
            }

            // Default Hashtags scenario
            return SavedDataEntity(
                id = tagSet.setId,
                text = tagSet.tagString,
                type = SavedDataType.HASHTAGS,
                source = savedDataSource,
                data1 = tagSet.title,
                data2 = null,
                data3 = tagSet.tagString,
                jsonData = GeneralUtil.gson.toJson(tagSet),
                creationTime = tagSet.creationTime
            )
        }

    }

    /**
     * Prints every field. The closing text comes from CLOSE_PAREN rather than a literal ")".
     */
    override fun toString(): String {
        return "SavedDataEntity(id=$id, text=$text, type=$type, source=$source, data1=$data1, data2=$data2, data3=$data3, jsonData=$jsonData, creationTime=$creationTime" + StringConstants.CLOSE_PAREN
    }


}
