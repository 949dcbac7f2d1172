/*
 * Tells the chat list which row layout each item needs.
 */
package lanrozo.app.adapters

/**
 * The kind of a chat list row: a message or a date headline.
 */
enum class GPTChatAdapterType {
    MESSAGE, DATE
}
