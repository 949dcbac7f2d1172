/*
 * Base for AI tool requests. Each subclass names its tool and language, builds the summaries,
 * supplies a placeholder result and fetches the real one with getResult. toSavedDataEntity turns a
 * request and its output into a history row, and toSavedDataEntityTemp does the same with the
 * placeholder text.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.GeneralUtil

/**
 * A request to one of the AI tools. Saved rows keep the request in jsonData as "<type id>~~~~<JSON>",
 * the form GPTResultActivity reads back through [GPTToolsType.classType].
 */
@Keep
abstract class AiRequestInput : BaseInput() {

    abstract val type: GPTToolsType

    /** Null for the tools that take no tone. */
    open val writingTone: WritingToneEnum?
        get() = null

    abstract val language: Languages

    abstract val summary: String

    /** HTML shown as the request's details. */
    abstract val fullSummary: String

    /** Placeholder result shown instead of a request. */
    abstract val dummyResult: GPTDummyResultData

    abstract suspend fun getResult(): GPTResultData

    /**
     * The id is 10 random alphanumeric characters, so saving the same request twice makes two
     * rows. text fills both the second and the seventh argument. gson serialises this object by
     * its runtime class, so subclass fields go into the JSON; a CaptionToTagInput, for example,
     * gives "caption_to_tag~~~~{...}".
     */
    fun toSavedDataEntity(text: String) = SavedDataEntity(
        GeneralUtil.randomAlphanumeric(10), text, type.toSavedDataType(), SavedDataSource.HISTORY,
        null, null, text, type.id + "~~~~" + GeneralUtil.gson.toJson(this)
    )

    /** A row holding the placeholder result, marked TEMP. */
    fun toSavedDataEntityTemp() =
        toSavedDataEntity(dummyResult.result).also { it.source = SavedDataSource.TEMP }
}
