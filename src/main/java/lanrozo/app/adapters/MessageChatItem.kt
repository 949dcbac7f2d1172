/*
 * Wraps a stored message as a chat list row, with its id hashed from the message id.
 */
package lanrozo.app.adapters

import lanrozo.app.appdata.room.tables.GPTMessageModel

class MessageChatItem(val message: GPTMessageModel, val isSent: Boolean) : ChatListItem {
    override val id: Int
        get() = message.messageId.hashCode()

    override val type: GPTChatAdapterType
        get() = GPTChatAdapterType.MESSAGE

    override val creationTime: Long
        get() = message.creationTime
}
