/*
 * Eleven saved-row kinds: three plain ones with no tool and eight tied one-to-one to a
 * GPTToolsType. The tool behind a row is read straight from gptType, where null means no AI tool
 * made it.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

import lanrozo.app.callables.input.GPTToolsType

/**
 * The kind of a saved row. id is stored in the database, title names its filter chip; the AI tool
 * kinds carry the tool that made them.
 */
enum class SavedDataType(val id: String, val title: Int, val gptType: GPTToolsType?) {
    /**
     * HASHTAGS, QUOTES and SHORT_CAP carry a null gptType, so code that reads it must handle null.
     */
    HASHTAGS("hashtags", R.string.saved_type_hashtags, null),
    QUOTES("quotes", R.string.saved_type_quotes, null),
    SHORT_CAP("short_cap", R.string.saved_type_short_cap, null),
    /**
     * The ids do not always match the tool names; AUTO_POST maps to AUTO_POST_WRITER and BIO to
     * BIO_GENERATE.
     */
    AUTO_POST("auto_post", R.string.saved_type_auto_post, GPTToolsType.AUTO_POST_WRITER),
    BIO("bio", R.string.saved_type_bio, GPTToolsType.BIO_GENERATE),
    CAP_TO_TAG("cap_to_tag", R.string.saved_type_cap_to_tag, GPTToolsType.CAPTION_TO_TAG),
    CONTENT_PHRASE("content_phrase", R.string.saved_type_content_phrase, GPTToolsType.CONTENT_PHRASE),
    EMOJI_TRANSLATE("emoji_translate", R.string.saved_type_emoji_translate, GPTToolsType.EMOJI_TRANSLATE),
    IDEA("idea", R.string.saved_type_idea, GPTToolsType.IDEA_GENERATE),
    TAG_TO_CAP("tag_to_cap", R.string.saved_type_tag_to_cap, GPTToolsType.TAG_TO_CAPTION),
    TAG_TRANSFORM("tag_transform", R.string.saved_type_tag_transform, GPTToolsType.TAG_TRANSFORM)
}
