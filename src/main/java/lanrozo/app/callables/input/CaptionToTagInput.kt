/*
 * Request for the caption-to-hashtag tool; the optional image comes from PostInputBase's image
 * property. manualMap lists the fields sent to the server and leaves out content and image when
 * they are null. getResult turns the returned hashtag list into a single text.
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
 * Hashtags for a post, written from its text or, when imageData is set, from its image.
 */
@Keep
class CaptionToTagInput(
    override val language: Languages,
    val socialPlatforms: SocialPlatforms,
    val tagCount: Int,
    val content: String?,
    imageData: String?
) : PostInputBase(imageData) {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("content", "imageData")

    override val type: GPTToolsType
        get() = GPTToolsType.CAPTION_TO_TAG

    override val summary: String
        get() = language.langText + " - " + socialPlatforms.title

    /**
     * The "post about" line is added only when content has non-whitespace text, so an image-only
     * request shows just the platform and the tag count.
     */
    override val fullSummary: String
        get() = App.instance.getString(R.string.platform).wrapInFontColor() + ": " + socialPlatforms.title +
            "<br>" + App.instance.getString(R.string.hashtags_wanted).wrapInFontColor() + ": " + tagCount +
            (if (content.isNullOrBlank()) "" else "<br>" + App.instance.getString(R.string.post_about).wrapInFontColor() + "<br>" + content)

    /**
     * The placeholder is tagCount generated tags in the chosen language.
     */
    override val dummyResult: GPTDummyResultData
        get() = CallableServices.generateDummyTags(tagCount, language)

    override suspend fun getResult(): GPTResultData =
        CallableServices.callCaptionToTag(this).let {
            // The hashtags come back as a list and are joined into the one result text; any error
            // is passed through unchanged.
            GPTResultData(GeneralUtil.joinHashtags(it.hashtags), it.error)
        }

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("language", language.id)
            it.put("platform", socialPlatforms.valueName)
            it.put("tagCount", tagCount)
            content?.let { txt -> it.put("content", txt) }
            // This is sent under the key "imageData" although the property is named image; the key
            // matches the name listed in fieldsToHash.
            image?.let { img -> it.put("imageData", img) }
        }
}
