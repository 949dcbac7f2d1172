/*
 * Turns tag strings into the text copied for a social platform and puts text on the system
 * clipboard. buildHashtags resolves each setting from its argument, else the platform's saved
 * option, else a fixed default, and passes them to buildText. buildText limits tags in selectTags,
 * orders them by look and joins them with a divider separator. It then adds dot lines before the
 * tags and a handle after them. No state is kept between calls.
 */
package lanrozo.app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.enums.CopyDividers
import lanrozo.app.enums.CopyHashtagLooks
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.extensions.take
import lanrozo.app.util.extensions.toHashtag

object HashtagCopier {

    /**
     * The title is only the clip's label; text is what gets pasted.
     */
    fun copyToClipboard(title: String, text: String) {
        (App.instance
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                title,
                text
            )
        )
    }

    fun buildHashtags(
        tags: List<String>,
        platform: SocialPlatforms,
        look: CopyHashtagLooks? = null,
        tagCount: Int? = null,
        dotCount: Int? = null,
        showHandle: Boolean? = null,
        dividers: CopyDividers? = null,
        fixedTags: List<String>? = null,
        maxCharacters: Int? = null
    ): String {
        // Options are found by type in the platform's copy options, and the first match wins; a
        // missing option falls through to the default below.
        val copyOptions = platform.copyOptions
        val lookOption = copyOptions.firstOrNull { it is LookPickerOptions } as? LookPickerOptions
        val tagCountOption =
            copyOptions.firstOrNull { it is TagCountPicker } as? TagCountPicker
        val dotCountOption =
            copyOptions.firstOrNull { it is DotCountPickerOptions } as? DotCountPickerOptions
        val handleOption =
            copyOptions.firstOrNull { it is HandlePickerOptions } as? HandlePickerOptions
        val dividerOption =
            copyOptions.firstOrNull { it is DividerPickerOptions } as? DividerPickerOptions
        val fixedTagsOption =
            copyOptions.firstOrNull { it is FixedTagsPicker } as? FixedTagsPicker
        val maxCharacterOption =
            copyOptions.firstOrNull { it is MaximumCharacterPickerOptions } as? MaximumCharacterPickerOptions
        // An explicit argument beats the saved value, which beats the fixed default; -1 for tag
        // count or max characters means no limit.
        val currentLook =
            look ?: lookOption?.getSavedValue() ?: CopyHashtagLooks.STANDARD
        val currentTagCount = tagCount ?: tagCountOption?.getSavedValue() ?: -1
        val currentDotCount = dotCount ?: dotCountOption?.getSavedValue() ?: 0
        val currentShowHandle = showHandle ?: handleOption?.getSavedValue() ?: false
        val currentDividers = dividers ?: dividerOption?.getSavedValue() ?: CopyDividers.NOTHING
        val currentTags = fixedTags ?: fixedTagsOption?.splitTags() ?: listOf()
        val currentMaxChar = maxCharacters ?: maxCharacterOption?.getSavedValue() ?: -1
        return buildText(
            tags = tags,
            hashtagLooks = currentLook,
            tagCount = currentTagCount,
            dotCount = currentDotCount,
            handle = if (currentShowHandle) {
                // Remote config supplies this platform's handle only when handles are shown; an
                // empty handle adds nothing.
                RemoteConfigParam.HandleForPlatformsParam.readValue().getValueForPlatform(platform)
            } else "",
            dividers = currentDividers,
            fixedTags = currentTags,
            maxCharacterCount = currentMaxChar
        )
    }

    private fun getSeparator(dividers: CopyDividers, looks: CopyHashtagLooks): String {
        // A comma gets a trailing space, space and nothing are used as they are, and other
        // dividers are padded on both sides; looks other than STANDARD also end the separator with
        // a newline, one tag per line.
        return (if (dividers == CopyDividers.COMMA) {
            "${dividers.divider} "
        } else if (dividers == CopyDividers.SPACE || dividers == CopyDividers.NOTHING) {
            dividers.divider
        } else {
            " ${dividers.divider} "
        }).plus(if (looks == CopyHashtagLooks.STANDARD) "" else "\n")
    }

    private fun buildDots(dotCount: Int): String {
        var dotResult = ""
        // Zero or negative counts give no dots, so the -1 passed by the look preview adds none; 3
        // gives three dot lines.
        if (dotCount > 0) {
            for (i in 1..dotCount) {
                dotResult += ".\n"
            }
        }
        return dotResult
    }

    private fun buildHandleText(handle: String, looks: CopyHashtagLooks): String {
        return if (handle.isBlank()) {
            ""
        } else {
            (if (looks == CopyHashtagLooks.STANDARD) " " else "\n") +
                    App.instance.getString(R.string.handle_text, "@", handle)
        }
    }

    private fun selectTags(
        list: List<String>,
        tagCount: Int,
        fixedTags: List<String>,
        maxCharacterCount: Int
    ): List<String> {
        // Under a tag limit fixed tags win: if they alone reach it, no regular tags stay, else
        // regular tags fill the remaining slots. Example: 5 tags, 2 fixed and a limit of 4 keeps
        // the first 2 tags and both fixed tags.
        var tags =
            if (tagCount != -1 && list.size + fixedTags.size > tagCount) {
                if (fixedTags.size >= tagCount) {
                    listOf()
                } else {
                    list.take(tagCount - fixedTags.size)
                }
            } else {
                list
            }
        var selectedFixedTags =
            if (tagCount != -1 && list.size + fixedTags.size > tagCount) {
                if (fixedTags.size >= tagCount) fixedTags.take(tagCount) else fixedTags
            } else {
                fixedTags
            }
        // Limits count raw tag lengths only, not separators, dots or the handle. Fixed tags are
        // budgeted first: fixed tags totalling 10 with a limit of 25 leave 15 characters for
        // regular tags. If fixed tags alone reach the limit, regular tags are dropped and fixed
        // tags are trimmed. Fixed tags are appended after the regular ones.
        if (maxCharacterCount == -1) {
            tags += selectedFixedTags
        } else {
            val fixedTagsLength = selectedFixedTags.sumBy { it.length }
            if (fixedTagsLength >= maxCharacterCount) {
                tags = listOf()
                selectedFixedTags = selectedFixedTags.trimToTotalLength(maxCharacterCount)
            } else {
                tags = tags.trimToTotalLength(maxCharacterCount - fixedTagsLength)
            }
            tags += selectedFixedTags
        }
        return tags
    }

    /**
     * Length sorts are stable, so tags of equal length keep their selected order.
     */
    private fun sortByLooks(list: List<String>, looks: CopyHashtagLooks): List<String> {
        return when (looks) {
            CopyHashtagLooks.ASCENDING -> list.sortedWith(AscendingLengthComparator())
            CopyHashtagLooks.DESCENDING -> list.sortedWith(DescendingLengthComparator())
            else -> list
        }
    }

    // Drops tags from the end until their total length fits into maxLength
    private fun List<String>.trimToTotalLength(maxLength: Int): List<String> {
        val result = toMutableList()
        // The size check ends the loop on an empty list, so a limit that no set of tags can meet
        // returns an empty list.
        while (result.sumBy { it.length } > maxLength && result.size > 0) {
            result.removeAt(result.size - 1)
        }
        return result
    }

    private fun buildText(
        tags: List<String>,
        hashtagLooks: CopyHashtagLooks,
        tagCount: Int,
        dotCount: Int,
        handle: String,
        dividers: CopyDividers,
        fixedTags: List<String>,
        maxCharacterCount: Int
    ): String {
        val selectedTags = selectTags(tags, tagCount, fixedTags, maxCharacterCount)
        val dotResult = buildDots(dotCount)
        val handleText = buildHandleText(handle, hashtagLooks)

        val separator = getSeparator(dividers, hashtagLooks)
        var text = ""
        val sortedTags = sortByLooks(selectedTags, hashtagLooks)
        // The last tag drops its separator only when no handle follows it.
        sortedTags.forEachIndexed { index, tag ->
            val tagSeparator = if (handleText.isEmpty() && index == sortedTags.lastIndex) "" else separator
            text += tag.toHashtag() + tagSeparator
        }
        text = "$dotResult$text$handleText"
        return text
    }

    private class DescendingLengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            // Negated lengths put longer tags first.
            return compareValues(-o1.length, -o2.length)
        }
    }
    
    private class AscendingLengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o1.length, o2.length)
        }
    }
}
