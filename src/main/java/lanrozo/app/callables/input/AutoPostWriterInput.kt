/*
 * Describes one auto post writer request: the chosen language, platform, tone, length, hashtag and
 * emoji switches, optional text, and an optional image handed to PostInputBase. The same values
 * feed three outputs. The first is a short summary and an HTML summary read from App resources.
 * The second is a dummy result from CallableServices.generateDummyContent, and the third is the
 * real result from CallableServices.callAutoPostWriter. manualMap flattens the enums to their ids
 * or names, so BaseInput can fall back to it when its Jackson conversion throws.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.extensions.wrapInFontColor

@Keep
class AutoPostWriterInput(
    val outputLanguage: Languages,
    val platform: SocialPlatforms,
    val tone: WritingToneEnum,
    val length: PostLengthEnum,
    val withHashtags: Boolean,
    val withEmojis: Boolean,
    val text: String?,
    image: String?
) : PostInputBase(image) {

    /**
     * Appends only text and image to the parent's list, so platform, tone, length and the two
     * switches are not named here.
     */
    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("text", "image")

    override val type: GPTToolsType
        get() = GPTToolsType.AUTO_POST_WRITER

    override val writingTone: WritingToneEnum
        get() = tone

    override val language: Languages
        get() = outputLanguage

    /**
     * Joins language text, platform title and localized tone with " - ", for example "<langText> -
     * <title> - <tone>".
     */
    override val summary: String
        get() = outputLanguage.langText + " - " + platform.title + " - " + App.instance.resources.getString(
            tone.text
        )

    /**
     * Builds the HTML detail shown to the user, with "<br>" between sections. Each label is
     * colored through wrapInFontColor, and the values stay plain.
     */
    override val fullSummary: String
        get() {
            val platformText = App.instance.resources.getString(R.string.platform).wrapInFontColor()
            val platformTitle = platform.title
            var postAboutText = ""
            // A null or blank text drops the whole section. Otherwise the section carries its own
            // trailing <br>, so the joined string below adds no separator around it.
            if (!text.isNullOrBlank()) {
                postAboutText = "${App.instance.resources.getString(R.string.post_about).wrapInFontColor()}<br>$text<br>"
            }
            val writingToneText =
                App.instance.resources.getString(R.string.writing_tone).wrapInFontColor()
            val writingToneTitle = App.instance.resources.getString(tone.text)
            val postLengthText =
                App.instance.resources.getString(R.string.post_length).wrapInFontColor()
            val postLengthTitle = App.instance.resources.getString(length.text)
            val postHashtagsTitle = App.instance
                .resources
                .getString(
                    if (withHashtags) R.string.with_hashtags
                    else R.string.without_hashtags
                )
            // The hashtag and emoji lines have no "label: value" form; the whole localized value
            // is colored instead.
            val postHashtagsText = postHashtagsTitle.wrapInFontColor()
            val postEmojisTitle = App.instance
                .resources
                .getString(
                    if (withEmojis) R.string.with_emojis
                    else R.string.without_emojis
                )
            val postEmojisText = postEmojisTitle.wrapInFontColor()
            return "$platformText: $platformTitle<br>$postAboutText$writingToneText: $writingToneTitle<br>$postLengthText: $postLengthTitle<br>$postHashtagsText<br>$postEmojisText"
        }

    /**
     * Builds placeholder content from the same length, emoji, hashtag and language choices,
     * without calling the service.
     */
    override val dummyResult: GPTDummyResultData
        get() {
            return CallableServices.generateDummyContent(
                length,
                withEmojis,
                withHashtags,
                outputLanguage
            )
        }

    /**
     * Suspends on the auto post writer call and keeps only its text and error.
     */
    override suspend fun getResult(): GPTResultData {
        return CallableServices.callAutoPostWriter(this).let {
            GPTResultData(it.text, it.error)
        }
    }

    /**
     * Enums go in as their id or valueName. Text and image are put only when non-null, because the
     * map holds non-null values.
     */
    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("outputLanguage", outputLanguage.id)
            it.put("platform", platform.valueName)
            it.put("tone", tone.id)
            it.put("length", length.id)
            it.put("withHashtags", withHashtags)
            it.put("withEmojis", withEmojis)
            text?.let { txt -> it.put("text", txt) }
            image?.let { img -> it.put("image", img) }
        }
}
