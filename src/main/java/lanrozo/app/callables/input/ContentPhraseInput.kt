/*
 * Request for the rephrasing tool. The summaries show only the options that were chosen.
 * dummyResult maps the length option onto the post lengths used for placeholders. manualMap always
 * sends the language and the text, and sends tone and length only when they are set. getResult
 * keeps the rephraser's text and error.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.ContentLengthEnum
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.extensions.wrapInFontColor

/**
 * The text said again, in the tone and length asked for; a null tone or length keeps the text's own.
 */
@Keep
class ContentPhraseInput(
    override val language: Languages,
    val tone: WritingToneEnum?,
    val length: ContentLengthEnum?,
    val text: String
) : AiRequestInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("text")

    override val type: GPTToolsType
        get() = GPTToolsType.CONTENT_PHRASE

    override val writingTone: WritingToneEnum?
        get() = tone

    /**
     * listOfNotNull drops missing options, so a tone with no length gives "<language> - <tone>"
     * with a single separator.
     */
    override val summary: String
        get() = listOfNotNull(language.langText, tone?.let { App.instance.getString(it.text) },
            length?.let { App.instance.getString(it.text) }).joinToString(" - ")

    /**
     * Each option that is set adds a labelled line ending in <br>; with neither set, the details
     * are the text alone.
     */
    override val fullSummary: String
        get() = (tone?.let { App.instance.getString(R.string.writing_tone).wrapInFontColor() + ": " + App.instance.getString(it.text) + "<br>" } ?: "") +
            (length?.let { App.instance.getString(R.string.length).wrapInFontColor() + ": " + App.instance.getString(it.text) + "<br>" } ?: "") +
            text

    override val dummyResult: GPTDummyResultData
        get() = CallableServices.generateDummyContent(
            when (length) {
                ContentLengthEnum.shorter -> PostLengthEnum.short_
                ContentLengthEnum.longer -> PostLengthEnum.long_
                null -> PostLengthEnum.normal
            }, false, false, language
        )

    override suspend fun getResult(): GPTResultData =
        CallableServices.callRephraser(this).let {
            GPTResultData(it.text, it.error)
        }

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("language", language.id)
            // An absent option is left out of the map rather than sent as null.
            tone?.let { t -> it.put("tone", t.id) }
            length?.let { l -> it.put("length", l.id) }
            it.put("text", text)
        }
}
