// Stand-in for the app's backend AI tools (no served package writes text): answers with text built from the request.
package backend

import backend.LocalBackend.list
import backend.LocalBackend.str
import java.util.Locale

/** Writes the AI tools' answers from their requests: tags come from [TagDataSet], text from the request's own words. */
internal object AiWriter {

    private val emojis = mapOf(
        "love" to "❤️", "happy" to "😊", "fun" to "😄", "sun" to "☀️", "beach" to "🏖️", "travel" to "✈️", "food" to "🍽️",
        "coffee" to "☕", "dog" to "🐶", "cat" to "🐱", "party" to "🎉", "music" to "🎵", "gym" to "💪", "workout" to "💪",
        "night" to "🌙", "friends" to "👫", "new" to "✨", "home" to "🏠", "photo" to "📷", "nature" to "🌿",
    )

    /** The field each tool can't do without; a request that leaves it blank is refused. */
    private val required = mapOf("bioGenerator" to "text", "ideaGenerator" to "text", "emojiTranslator" to "content",
        "contentRephraser" to "text", "hashtagCaptionConverter" to "tags", "hashtagTransformer" to "tags")

    fun write(tool: String, req: Map<String, Any?>): Map<String, Any?> = when {
        required[tool]?.let { (req[it] ?: "").toString().trim('[', ']', ' ').isBlank() } == true ->
            throw IllegalArgumentException("invalid-argument: " + required[tool])
        else -> answer(tool, req)
    }

    private fun answer(tool: String, req: Map<String, Any?>): Map<String, Any?> = when (tool) {
        "captionHashtagConverter" -> tags(wordsOf(req.str("content")), req.int("tagCount"))
        "hashtagTransformer" -> tags(req.list("tags").map { LocalBackend.clean(it) }, req.int("tagSize"))
        "autoPostWriter" -> text(post(req.str("text").ifBlank { if (req["image"] != null) "this photo" else "today" },
            req, req["withHashtags"] == true, req["withEmojis"] == true))
        "bioGenerator" -> text(listOfNotNull(req["businessName"]?.toString(), req.str("text")).joinToString(" | ") +
            (if (req["withEmojis"] == true) " ✨" else "") + sentences(req).take(1).joinToString { " " + it(req.str("text")) })
        "hashtagCaptionConverter" -> req.list("tags").map { LocalBackend.clean(it) }.let { tags ->
            text(post(tags.joinToString(", "), req, req["withTags"] == true, req["withEmoji"] == true, tags))
        }
        "ideaGenerator" -> text(listOf("A behind-the-scenes look at %s", "Five quick tips about %s", "A question to your followers about %s",
            "Before and after: %s").mapIndexed { i, idea -> "${i + 1}. " + idea.format(req.str("text")) }.joinToString("\n"))
        "emojiTranslator" -> text(emojify(req.str("content"), req["emojiOnly"] == true, req.str("emojiFrequency") != "low"))
        "contentRephraser" -> text(rephrase(req.str("text"), req.str("length")))
        else -> throw IllegalArgumentException("NOT_FOUND: hashtagsai-$tool")
    }

    /** A chat answer to the last user message; only a request with a purchase token is answered. */
    fun chatReply(req: Map<String, Any?>): String {
        if (req.str("purchaseToken").isBlank()) throw IllegalStateException("no_subs")
        val last = (req["messages"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.lastOrNull { it["type"].toString() == "USER" }
            ?.get("message")?.toString() ?: ""
        val tags = LocalBackend.related(wordsOf(last)).take(5)
        return "About \"$last\": keep it short, start with a question and end with a call to action." +
            if (tags.isEmpty()) "" else " Hashtags that fit: " + tags.joinToString(" ") { "#" + it.name }
    }

    private fun Map<String, Any?>.int(key: String) = (this[key] as? Number)?.toInt() ?: str(key).toIntOrNull() ?: 10

    private fun text(text: String) = mapOf("text" to text, "error" to null)

    private fun wordsOf(text: String) = text.lowercase(Locale.ROOT).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotBlank() }

    /** Data-set tags named by the words, then their related tags, then the most used tags, up to [count]. */
    private fun tags(words: List<String>, count: Int): Map<String, Any?> {
        val named = words.mapNotNull { LocalBackend.tag(it) }
        val all = named + LocalBackend.related(named.map { it.name }) + TagDataSet.tags.sortedByDescending { it.posts }
        return mapOf("hashtags" to all.distinct().take(count).map { "#" + it.name }, "error" to null)
    }

    /** Sentences for a tone, as many as the requested length asks for (short 1, long 3, else 2). */
    private fun sentences(req: Map<String, Any?>): List<(String) -> String> {
        val opener = when (req.str("tone")) {
            "professional" -> "Some thoughts on %s."
            "funny" -> "Brace yourselves, it's time for %s!"
            "inspirational" -> "Let %s inspire your day."
            else -> "Hey friends, let's talk about %s!"
        }
        val all = listOf<(String) -> String>({ opener.format(it) },
            { "Here is what makes %s worth sharing on %s.".format(it, req.str("platform").ifBlank { "social media" }) },
            { "Tell me what you think about %s in the comments.".format(it) })
        val length = req.str("length")
        return all.take(if (length.startsWith("short")) 1 else if (length.startsWith("long")) 3 else 2)
    }

    private fun post(topic: String, req: Map<String, Any?>, withTags: Boolean, withEmojis: Boolean, tags: List<String> = wordsOf(topic)) =
        sentences(req).joinToString(" ") { it(topic) + if (withEmojis) " " + (emojis.entries.find { e -> topic.contains(e.key) }?.value ?: "✨") else "" } +
            if (withTags) "\n\n" + (tags(tags, 5)["hashtags"] as List<*>).joinToString(" ") else ""

    /** Puts an emoji after each word that has one (only the first such word with low frequency), or keeps only the emojis. */
    private fun emojify(content: String, emojiOnly: Boolean, high: Boolean): String {
        var added = 0
        val words = content.split(" ").map { word ->
            val emoji = emojis.entries.find { word.lowercase(Locale.ROOT).startsWith(it.key) }?.value
            if (emoji != null && (high || added == 0)) { added++; if (emojiOnly) emoji else "$word $emoji" } else if (emojiOnly) "" else word
        }
        return words.filter { it.isNotEmpty() }.joinToString(" ")
    }

    /** Shorter keeps the first half of the sentences; longer adds a closing sentence; otherwise the sentences are tidied. */
    private fun rephrase(text: String, length: String): String {
        val sentences = text.split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }
            .map { s -> s.replaceFirstChar { it.uppercase() }.let { if (it.last() in ".!?") it else "$it." } }
        return when (length) {
            "shorter" -> sentences.take((sentences.size + 1) / 2)
            "longer" -> sentences + "That is what makes it worth your time."
            else -> sentences
        }.joinToString(" ")
    }
}
