/*
 * Describes a hashtag transform request from gptLanguage, socialPlatforms, a wanted count and the
 * source tags. The language override just returns gptLanguage. getResult sends this object to
 * CallableServices.callTagTransformer and joins the returned hashtag list into one string, and
 * manualMap flattens the fields for sending.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.wrapInFontColor

/**
 * A new hashtag set of tagSize tags, made from the given tags.
 */
@Keep
class TagTransformInput(
    val gptLanguage: Languages,
    val socialPlatforms: SocialPlatforms,
    val tagSize: Int,
    val tags: List<String>
) : AiRequestInput() {

    /**
     * As in the caption input, only tags joins the hash fields; tagSize and the platform do not.
     */
    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("tags")

    override val type: GPTToolsType
        get() = GPTToolsType.TAG_TRANSFORM

    override val language: Languages
        get() = gptLanguage

    override val summary: String
        get() = gptLanguage.langText + " - " + socialPlatforms.title

    override val fullSummary: String
        get() = App.instance.getString(R.string.platform).wrapInFontColor() + ": " + socialPlatforms.title +
            "<br>" + App.instance.getString(R.string.hashtags_wanted).wrapInFontColor() + ": " + tagSize +
            "<br>" + GeneralUtil.joinHashtags(tags)

    /**
     * The placeholder is built from tagSize and gptLanguage alone.
     */
    override val dummyResult: GPTDummyResultData
        get() = CallableServices.generateDummyTags(tagSize, gptLanguage)

    override suspend fun getResult(): GPTResultData =
        CallableServices.callTagTransformer(this).let {
            // The tag list becomes one string via joinHashtags; the error passes through
            // unchanged.
            GPTResultData(GeneralUtil.joinHashtags(it.hashtags), it.error)
        }

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("language", gptLanguage.id)
            it.put("platform", socialPlatforms.valueName)
            it.put("tagSize", tagSize)
            it.put("tags", tags)
        }
}
