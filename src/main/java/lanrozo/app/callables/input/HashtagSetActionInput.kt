/*
 * Records an action on a hashtag set in two forms: as a request to the server and as a local log
 * row that shares its id.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep
import lanrozo.app.appdata.room.tables.LogTypeRM
import lanrozo.app.appdata.room.tables.LogsREntity
import lanrozo.app.enums.EUserActions
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.sha256Hex

/**
 * An action taken on a hashtag set, sent to the server's event log.
 */
@Keep
class HashtagSetActionInput(val event: EUserActions, val hashtags: List<String>) : BaseInput() {

    /** The same event on the same tags gives the same id. */
    fun generateActionId(): String =
        (event.value + "_" + GeneralUtil.joinHashtags(hashtags)).sha256Hex()

    /**
     * The log row uses generateActionId as its logId, so repeating the same action gives the same
     * key; message holds the event value and object1 holds the joined tags.
     */
    fun mapToLogsREntity() = LogsREntity(
        logId = generateActionId(),
        type = LogTypeRM.HASHTAG_ACTION,
        message = event.value,
        object1 = GeneralUtil.joinHashtags(hashtags)
    )

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("event", "hashtags")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("event", event.value)
            // The hashtags are sent as a list, not as the joined string used for the id.
            it.put("hashtags", hashtags)
        }
}
