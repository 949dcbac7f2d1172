package lanrozo.app.appdata.room.tables

import lanrozo.app.models.QuoteModel
import lanrozo.app.models.ShortQuoteModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.appdata.room.models.TagRDataModel

/**
 * tagString is derived from tags only at construction, so copy(tags = ...) keeps the previous
 * tagString.
 */
data class TagSetREntity(
    val title: String,
    val source: ETagSetSource,
    val type: ETagSetType,
    val tags: List<TagRDataModel> = emptyList(),
    private var originalTagString: String? = null,
    val tagString: String = GeneralUtil.joinHashtags(tags.map { it.text }),
    val setId: String = GeneralUtil.randomAlphanumeric(10),
    val creationTime: Long = DimensionUtils.getRealTimestampViaCache(),
    private var updateTime: Long = DimensionUtils.getRealTimestampViaCache() //? Last modified time
) {
    //? Falls back to the joined tags when no original string is stored
    fun resolveTagString(): String {
        return if (originalTagString.isNullOrBlank()) {
            GeneralUtil.joinHashtags(tags.map { it.text })
        } else {
            // The blank check above already excludes null, so this cannot throw.
            originalTagString!!
        }
    }

    // Only a quote set with exactly three tags maps, as quote, author, genre in order; anything else gives
    // null.
    fun toQuoteModel() = if (source == ETagSetSource.QUOTES && tags.size == 3) {
        QuoteModel(
            quote = tags[0].text,
            author = tags[1].text,
            genre = tags[2].text
        )
    } else {
        null
    }

    // Exactly two tags are required: caption first, then description.
    fun toShortQuoteModel() = if (source == ETagSetSource.SHORT_CAP && tags.size == 2) {
        ShortQuoteModel(
            caption = tags[0].text,
            category = tags[1].text
        )
    } else {
        null
    }
}
