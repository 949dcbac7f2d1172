/*
 * Describes a tag-to-caption request and renders it for display. Both summaries read enum titles
 * and string resources through App.instance. getResult passes this whole object to
 * CallableServices.callTagConverter, and manualMap flattens the fields to ids, names and booleans.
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
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.wrapInFontColor

/**
 * A caption written around the given tags.
 */
@Keep
class TagToCaptionInput(
    override val language: Languages,
    val tags: List<String>,
    val platform: SocialPlatforms,
    val tone: WritingToneEnum,
    val length: PostLengthEnum,
    val useTags: Boolean,
    val useEmoji: Boolean
) : AiRequestInput() {

    /**
     * Only tags is added to the inherited hash fields; language, platform, tone, length and both
     * flags stay out of it.
     */
    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("tags")

    override val type: GPTToolsType
        get() = GPTToolsType.TAG_TO_CAPTION

    override val writingTone: WritingToneEnum
        get() = tone

    /**
     * Joins three parts with " - ", e.g. the language text "English", then the platform title and
     * the tone's resource string.
     */
    override val summary: String
        get() = language.langText + " - " + platform.title + " - " + App.instance.getString(tone.text)

    /**
     * HTML text with one item per line via <br>. Labels are colored by wrapInFontColor, the tag
     * line is left plain, and each flag shows only its colored with/without string.
     */
    override val fullSummary: String
        get() = App.instance.getString(R.string.platform).wrapInFontColor() + ": " + platform.title +
            "<br>" + GeneralUtil.joinHashtags(tags) +
            "<br>" + App.instance.getString(R.string.writing_tone).wrapInFontColor() + ": " + App.instance.getString(tone.text) +
            "<br>" + App.instance.getString(R.string.post_length).wrapInFontColor() + ": " + App.instance.getString(length.text) +
            "<br>" + App.instance.getString(if (useTags) R.string.with_hashtags else R.string.without_hashtags).wrapInFontColor() +
            "<br>" + App.instance.getString(if (useEmoji) R.string.with_emojis else R.string.without_emojis).wrapInFontColor()

    override val dummyResult: GPTDummyResultData
        get() = CallableServices.generateDummyContent(length, useEmoji, useTags, language)

    /**
     * The converter output's text and error pass unchanged into the result.
     */
    override suspend fun getResult(): GPTResultData =
        CallableServices.callTagConverter(this).let {
            GPTResultData(it.text, it.error)
        }

    /**
     * Enums go in by their id, except platform, which goes in by valueName; the two flags use the
     * keys withTags and withEmoji.
     */
    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("language", language.id)
            it.put("tags", tags)
            it.put("platform", platform.valueName)
            it.put("tone", tone.id)
            it.put("length", length.id)
            it.put("withTags", useTags)
            it.put("withEmoji", useEmoji)
        }
}
