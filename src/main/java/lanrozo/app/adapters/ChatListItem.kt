/*
 * Common shape of chat list rows: an id, a row kind and a creation time.
 */
package lanrozo.app.adapters

interface ChatListItem {
    val id: Int
    val type: GPTChatAdapterType
    val creationTime: Long
}
