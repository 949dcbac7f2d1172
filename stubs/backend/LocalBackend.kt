// Stand-in for the app's backend (Firebase callable functions, not available here): answers each callable from the data set in TagDataSet.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

/**
 * Answers a callable by name with plain maps and lists, as the callable service sends them. The tag
 * calls work on [TagDataSet]; devices, analytics events and hashtag events are kept in memory. The AI
 * calls write their text from the request alone.
 */
object LocalBackend {

    /** Registered devices by deviceId: the creation time and the last messaging token. */
    val devices = mutableMapOf<String, MutableMap<String, Any?>>()

    /** Analytics event ids already seen, by deviceId. */
    val analyticsEvents = mutableMapOf<String, MutableSet<String>>()

    /** Hashtag-set events as received. */
    val eventLog = mutableListOf<Map<String, Any?>>()

    fun call(name: String, data: Any?): Any? {
        val req = (data as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
        return when (name) {
            "hashtagsv2-find" -> find(req.str("tag"))
            "hashtagsv2-related" -> mapOf("hashtags" to related(req.list("hashtags"))
                .map { mapOf("tag" to "#" + it.name, "popularity" to popularity(it)) })
            "hashtagsv2-containingInternal" -> mapOf("results" to containing(req.str("query"))
                .map { mapOf("name" to it.name, "popularity" to popularity(it), "id" to it.name) })
            "hashtagsv2-analyze" -> mapOf("analyzeInfos" to analyze(req.list("hashtags"), req["includeOnlyOneToAnalyze"] == true))
            "hashtagsv2-checkBannedTags" -> tagsIn(req.str("text")).partition { it !in TagDataSet.bannedTags }
                .let { (normal, banned) -> mapOf("normalTags" to normal.map { "#$it" }, "bannedTags" to banned.map { "#$it" }) }
            "hashtagsv2-searchBannedTags" -> mapOf("bannedTags" to TagDataSet.bannedTags
                .filter { it.contains(clean(req.str("text"))) }.map { "#$it" })
            "hashtagsv2-relatedCollections" -> mapOf("collections" to relatedCollections(clean(req.str("filter")))
                .map { collectionMap(it) })
            "hashtagsv2-appStartTagAndCollectionInfo" -> appStart()
            "hashtagsv2-event" -> { eventLog.add(req); emptyMap<String, Any>() }
            "device-registerV2" -> { device(req)["token"] = req["fcmToken"]; emptyMap<String, Any>() }
            "device-checkV2" -> mapOf("creationTime" to device(req)["creationTime"])
            "analytics-analyticsEventCheckCallV2" -> mapOf("eventSaved" to
                !analyticsEvents.getOrPut(req.str("deviceId")) { mutableSetOf() }.add(req.str("eventId")))
            "gpt-gptMessageCall" -> mapOf("message" to AiWriter.chatReply(req))
            else -> if (name.startsWith("hashtagsai-")) AiWriter.write(name.removePrefix("hashtagsai-"), req)
            else throw IllegalArgumentException("NOT_FOUND: $name")
        }
    }

    internal fun Map<String, Any?>.str(key: String) = this[key]?.toString() ?: ""

    internal fun Map<String, Any?>.list(key: String) = (this[key] as? List<*>)?.map { it.toString() } ?: emptyList()

    /** A tag as the data set keeps it: lower case, without '#' or spaces. */
    internal fun clean(tag: String) = tag.trim().trimStart('#').lowercase(Locale.ROOT)

    /** The hashtags written in a text, in order, without repeats. */
    internal fun tagsIn(text: String) = Regex("#([\\p{L}\\p{N}_]+)").findAll(text).map { clean(it.groupValues[1]) }.distinct().toList()

    internal fun tag(name: String) = TagDataSet.tags.find { it.name == clean(name) }

    /** Posts of the tag against the most used tag of the data set, from 0 to 1. */
    internal fun popularity(tag: DataTag) =
        (tag.posts * 1000.0 / TagDataSet.tags.maxOf { it.posts }).roundToLong() / 1000.0

    /** Growth of last week's posts over the week before, e.g. 0.25 for a quarter more. */
    private fun trend(tag: DataTag) = ((tag.lastWeek - tag.prevWeek) * 1000.0 / tag.prevWeek).roundToLong() / 1000.0

    /**
     * Tags related to the given ones: those of the same topic or sharing a collection with them, most
     * popular first, the given tags left out.
     */
    internal fun related(names: List<String>): List<DataTag> {
        val given = names.map { clean(it) }.toSet()
        val topics = given.mapNotNull { tag(it)?.topic }.toSet()
        val together = TagDataSet.collections.filter { c -> c.tags.any { it in given } }.flatMap { it.tags }.toSet()
        return TagDataSet.tags.filter { (it.topic in topics || it.name in together) && it.name !in given }
            .sortedByDescending { it.posts }
    }

    private fun containing(query: String) = clean(query).let { q ->
        if (q.isEmpty()) emptyList() else TagDataSet.tags.filter { it.name.contains(q) }.sortedByDescending { it.posts }
    }

    /**
     * The searched tag followed by its related tags, with the collections that hold it. A tag the data
     * set doesn't know is answered from the tags that contain it.
     */
    private fun find(query: String): Map<String, Any> {
        val q = clean(query).ifEmpty { throw IllegalArgumentException("invalid-argument: tag") }
        val found = tag(q)?.let { listOf(it) + related(listOf(q)) } ?: containing(q).let { it + related(it.map { t -> t.name }) }
        return mapOf(
            "hashtags" to found.distinct().map { "#" + it.name },
            "collections" to TagDataSet.collections.filter { q in it.tags }.map { collectionMap(it) },
        )
    }

    /** Popularity per given hashtag, 0 for one the data set doesn't know; only the first when asked so. */
    private fun analyze(hashtags: List<String>, onlyOne: Boolean) =
        (if (onlyOne) hashtags.take(1) else hashtags).map { name ->
            mapOf("hashtag" to "#" + clean(name), "popularity" to (tag(name)?.let { popularity(it) } ?: 0.0))
        }

    /** Collections holding a tag that contains the filter, most copied first. */
    private fun relatedCollections(filter: String) = TagDataSet.collections
        .filter { c -> filter.isNotEmpty() && c.tags.any { it.contains(filter) } }
        .sortedByDescending { it.copyCount }

    private fun collectionMap(c: DataCollection) = mapOf(
        "title" to c.tags.first(), "tags" to c.tags.map { "#$it" }, "id" to c.tags.joinToString("") { "#$it" },
        "copyCount" to c.copyCount, "listCount" to c.listCount,
    )

    private fun listContainer(list: List<Any>) = mapOf("list" to list, "updatedAtMs" to TagDataSet.UPDATED_AT_MS)

    /** The lists the app shows from its start: top and trending tags, three collection lists, counts and presets. */
    private fun appStart(): Map<String, Any> {
        val byPosts = TagDataSet.tags.sortedByDescending { it.posts }
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(TagDataSet.UPDATED_AT_MS))
        return mapOf(
            "topTags" to listContainer(byPosts.take(20).map { mapOf("tag" to "#" + it.name, "popularity" to popularity(it)) }),
            "jalviRex" to listContainer(TagDataSet.tags.filter { trend(it) > 0 }.sortedByDescending { trend(it) }.take(20)
                .map { mapOf("tag" to "#" + it.name, "popularity" to popularity(it), "trend" to trend(it)) }),
            "topCollections" to listContainer(TagDataSet.collections.sortedByDescending { it.copyCount }.take(10).map { collectionMap(it) }),
            "trendingCollections" to listContainer(TagDataSet.collections.sortedByDescending { it.listCount }.take(10).map { collectionMap(it) }),
            "newCollections" to listContainer(TagDataSet.collections.sortedByDescending { it.addedDay }.take(10).map { collectionMap(it) }),
            "mediaCount" to TagDataSet.tags.sumOf { it.posts },
            "bannedTagsCount" to mapOf("updatedAtIso" to iso, "updatedAtMs" to TagDataSet.UPDATED_AT_MS, "value" to TagDataSet.bannedTags.size),
            "presets" to mapOf("categories" to TagDataSet.tags.map { it.topic }.distinct().map { topic ->
                mapOf("title" to topic, "image" to "/presets/$topic.png", "id" to topic, "collections" to
                    TagDataSet.collections.filter { tag(it.tags.first())?.topic == topic }.map { c ->
                        mapOf("title" to c.tags.first(), "hashtags" to c.tags.map { "#$it" }, "id" to c.tags.joinToString("_"),
                            "copyCount" to c.copyCount, "listCount" to c.listCount)
                    })
            }),
        )
    }

    /** The device's record, made on its first call. */
    private fun device(req: Map<String, Any?>) =
        devices.getOrPut(req.str("deviceId")) { mutableMapOf("creationTime" to System.currentTimeMillis(), "uniqueId" to req["uniqueId"]) }
}
