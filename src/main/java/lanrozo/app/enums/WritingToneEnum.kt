/*
 * Six tones whose lowercase constant names equal their ids; text is the label resource, which
 * callers such as TagToCaptionInput read with getString.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

/**
 * id is a plain string key; text is the string resource shown for it.
 */
enum class WritingToneEnum(val id: String, val text: Int) {
    friendly("friendly", R.string.tone_friendly),
    professional("professional", R.string.tone_professional),
    casual("casual", R.string.tone_casual),
    funny("funny", R.string.tone_funny),
    inspirational("inspirational", R.string.tone_inspirational),
    persuasive("persuasive", R.string.tone_persuasive)
}
