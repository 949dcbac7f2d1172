/*
 * Enumerates the AI tools and ties each one to its stored id, its title and icon resources, its
 * request class and the prefix of its suggestion strings. textHeader resolves the title through
 * App.instance on every read. toSavedDataType finds the saved-data category whose gptType is this
 * tool. getSuggestionList collects suggestion strings by prefix, preferring a platform-specific
 * list.
 */
package lanrozo.app.callables.input

import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SavedDataType
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.GeneralUtil

/**
 * The AI tools: id (stored with saved results), title and icon, and the request class a stored
 * request is read back into.
 */
enum class GPTToolsType(
    val id: String,
    private val titleRes: Int,
    val drawableRes: Int,
    val classType: Class<out AiRequestInput>,
    private val suggestionPrefix: String
) {
    /**
     * The ids are written into saved rows, so they must stay the same for stored data to keep
     * naming the same tool.
     */
    AUTO_POST_WRITER("auto_post_writer", R.string.tool_auto_post_writer, R.drawable.ic_tab_writer_1, AutoPostWriterInput::class.java, "sugg_post_"),
    BIO_GENERATE("bio_generate", R.string.tool_bio_generate, R.drawable.ic_content_bio, BioGenerateInput::class.java, "sugg_bio_"),
    CAPTION_TO_TAG("caption_to_tag", R.string.tool_caption_to_tag, R.drawable.ic_cap_to_tag, CaptionToTagInput::class.java, "sugg_cap_to_tag_"),
    CONTENT_PHRASE("content_phrase", R.string.tool_content_phrase, R.drawable.ic_tab_writer_1, ContentPhraseInput::class.java, "sugg_phrase_"),
    EMOJI_TRANSLATE("emoji_translate", R.string.tool_emoji_translate, R.drawable.ic_tab_writer_1, EmojiTranslateInput::class.java, "sugg_emoji_"),
    IDEA_GENERATE("idea_generate", R.string.tool_idea_generate, R.drawable.ic_content_idea, IdeaGenerateInput::class.java, "sugg_idea_"),
    TAG_TO_CAPTION("tag_to_caption", R.string.tool_tag_to_caption, R.drawable.ic_tab_writer_1, TagToCaptionInput::class.java, "sugg_tag_to_cap_"),
    TAG_TRANSFORM("tag_transform", R.string.tool_tag_transform, R.drawable.ic_cap_to_tag, TagTransformInput::class.java, "sugg_tag_transform_");

    val textHeader: String
        get() = App.instance.getString(titleRes)

    /**
     * first throws NoSuchElementException when no SavedDataType entry points back to this tool, so
     * every tool needs one.
     */
    fun toSavedDataType(): SavedDataType = SavedDataType.entries.first { it.gptType == this }

    /**
     * Suggestions from the strings "<prefix>NN" ("sugg_bio_business_NN" / "sugg_bio_person_NN" for
     * bios); a platform's own list "<prefix><platform>_NN" is taken first when there is one.
     */
    fun getSuggestionList(platform: SocialPlatforms? = null, languages: Languages? = null, isBusiness: Boolean = false): List<String> {
        // Only BIO_GENERATE adds a sub-prefix, and isBusiness is ignored for every other tool; a
        // business bio, for example, gives "sugg_bio_business_".
        val prefix = suggestionPrefix + if (this == BIO_GENERATE) (if (isBusiness) "business_" else "person_") else ""
        // With a platform, the strings under "<prefix><platform value>_" are tried first. An empty
        // result becomes null through ifEmpty, so the elvis falls back to the plain prefix. With
        // no platform, the plain prefix is used straight away.
        return platform?.let { GeneralUtil.getStringsWithPrefix(prefix + it.value + "_", languages) }?.ifEmpty { null }
            ?: GeneralUtil.getStringsWithPrefix(prefix, languages)
    }
}
