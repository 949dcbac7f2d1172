/*
 * Request for the emoji tool. The summary names the chosen frequency, or the generic emoji title
 * when there is none, and the details put that heading above the content. manualMap always sends
 * the language, emojiOnly and the content, and sends emojiFrequency only when it is set.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.EmojiFreqEnum
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.util.extensions.wrapInFontColor

/**
 * The content with emojis added (at the given frequency), or turned into emojis only.
 */
@Keep
class EmojiTranslateInput(
    override val language: Languages,
    val emojiFrequency: EmojiFreqEnum?,
    val emojiOnly: Boolean,
    val content: String
) : AiRequestInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("content")

    override val type: GPTToolsType
        get() = GPTToolsType.EMOJI_TRANSLATE

    override val summary: String
        get() = emojiFrequency?.let { App.instance.getString(it.text) } ?: App.instance.getString(R.string.emoji_title)

    override val fullSummary: String
        get() = summary.wrapInFontColor() + "<br>" + content

    override val dummyResult: GPTDummyResultData
        get() = CallableServices.generateDummyContent(PostLengthEnum.normal, true, false, language)

    override suspend fun getResult(): GPTResultData =
        CallableServices.callEmojiTranslate(this).let {
            // Only the text and the error of the tool's reply are kept.
            GPTResultData(it.text, it.error)
        }

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("language", language.id)
            // A null frequency is left out of the map, not sent as null.
            emojiFrequency?.let { f -> it.put("emojiFrequency", f.id) }
            it.put("emojiOnly", emojiOnly)
            it.put("content", content)
        }
}
