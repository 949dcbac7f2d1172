/*
 * A date row in a chat list, whose id and creation time both come from one timestamp.
 */
package lanrozo.app.adapters

class DateChatItem(val timeStamp: Long) : ChatListItem {
    override val id: Int
        get() = timeStamp.hashCode()

    override val type: GPTChatAdapterType
        get() = GPTChatAdapterType.DATE

    override val creationTime: Long
        get() = timeStamp
}
