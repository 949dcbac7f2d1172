/*
 * Request for the post-idea tool. The summaries show the language and the platform title, and the
 * details add the text. The placeholder is normal-length generated content. manualMap sends the
 * language id, the platform's valueName and the text.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.extensions.wrapInFontColor

/**
 * Post ideas about the given text.
 */
@Keep
class IdeaGenerateInput(
    override val language: Languages,
    val platform: SocialPlatforms,
    val text: String
) : AiRequestInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("text")

    override val type: GPTToolsType
        get() = GPTToolsType.IDEA_GENERATE

    override val summary: String
        get() = language.langText + " - " + platform.title

    /**
     * This gives "Platform: <title><br>Post about<br><text>", with both labels coloured by
     * wrapInFontColor.
     */
    override val fullSummary: String
        get() = App.instance.getString(R.string.platform).wrapInFontColor() + ": " + platform.title +
            "<br>" + App.instance.getString(R.string.post_about).wrapInFontColor() + "<br>" + text

    override val dummyResult: GPTDummyResultData
        get() = CallableServices.generateDummyContent(PostLengthEnum.normal, false, false, language)

    override suspend fun getResult(): GPTResultData =
        CallableServices.callIdeaGenerator(this).let {
            // Only the generator's text and error are kept.
            GPTResultData(it.text, it.error)
        }

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("language", language.id)
            // The server gets the platform's valueName, while the summaries show its title.
            it.put("platform", platform.valueName)
            it.put("text", text)
        }
}
