/*
 * Describes one bio generation request: language, platform, tone, length, an optional business
 * name, an emoji switch and the required bio text. Its short and HTML summaries come from App
 * resources. The dummy result comes from CallableServices.generateDummyContent, and the real
 * result from CallableServices.callBioGenerator. manualMap adds the request values to the base
 * map, turning enums into ids or names.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

import com.google.firestore.v1.Rba.ypLLCw

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.Languages
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.extensions.wrapInFontColor

@Keep
class BioGenerateInput(
    val outputLanguage: Languages,
    val platform: SocialPlatforms,
    val tone: WritingToneEnum,
    val length: PostLengthEnum,
    val businessName: String?,
    val withEmojis: Boolean,
    val text: String
) : AiRequestInput() {

    /**
     * Only text is appended to the parent's hashed names.
     */
    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("text")

    override val type: GPTToolsType
        get() = GPTToolsType.BIO_GENERATE

    override val writingTone: WritingToneEnum
        get() = tone

    override val language: Languages
        get() = outputLanguage

    override val summary: String
        get() = outputLanguage.langText + " - " + platform.title + " - " + App.instance.resources.getString(
            tone.text
        )

    override val fullSummary: String
        get() {
            val platformText = App.instance.resources.getString(R.string.platform).wrapInFontColor()
            val platformTitle = platform.title
            // A null or blank business name gives the colored for-person label with no value.
            // Otherwise the colored for-business label is followed by ": " and the name.
            val businessNameText = if (!businessName.isNullOrBlank()) {
                App.instance.getString(R.string.for_business).wrapInFontColor() + ": $businessName"
            } else {
                App.instance.getString(R.string.for_person).wrapInFontColor()
            }
            val bioAboutText =
                App.instance.resources.getString(R.string.bio_about).wrapInFontColor()
            val bioAbout = text
            val writingToneText =
                App.instance.resources.getString(R.string.writing_tone).wrapInFontColor()
            val writingToneTitle = App.instance.resources.getString(tone.text)
            val bioLengthText =
                App.instance.resources.getString(R.string.bio_length).wrapInFontColor()
            val bioLengthTitle = App.instance.resources.getString(length.text)
            val bioEmojisTitle = App.instance
                .resources
                .getString(
                    if (withEmojis) R.string.with_emojis
                    else R.string.without_emojis
                )
            val bioEmojisText = bioEmojisTitle.wrapInFontColor()
            // Sections are joined by ypLLCw.cbwWa. The emoji line, like the person line, is fully
            // colored and has no ": value" part.
            return platformText + ": " + platformTitle + ypLLCw.cbwWa + businessNameText + ypLLCw.cbwWa +
                bioAboutText + ypLLCw.cbwWa + bioAbout + ypLLCw.cbwWa + writingToneText + ": " +
                writingToneTitle + ypLLCw.cbwWa + bioLengthText + ": " + bioLengthTitle + ypLLCw.cbwWa +
                bioEmojisText
        }

    override val dummyResult: GPTDummyResultData
        get() {
            // Hashtags are always off for a bio, so false is passed where the post writer passes
            // withHashtags.
            return CallableServices.generateDummyContent(
                length,
                withEmojis,
                false,
                outputLanguage
            )
        }

    /**
     * Suspends on the bio generator call and keeps only its text and error.
     */
    override suspend fun getResult(): GPTResultData {
        return CallableServices.callBioGenerator(this).let {
            GPTResultData(it.text, it.error)
        }
    }

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("outputLanguage", outputLanguage.id)
            it.put("platform", platform.valueName)
            // writingTone returns tone, so this puts tone.id, the same as the post writer map.
            it.put("tone", writingTone.id)
            it.put("length", length.id)
            // text is non-null here, so unlike in the post writer it is always put.
            it.put("text", text)
            it.put("withEmojis", withEmojis)
            // businessName is put only when non-null. A blank name is still sent, even though
            // fullSummary shows it as for a person.
            businessName?.let { businessNameValue ->
                it.put("businessName", businessNameValue)
            }
        }
}
