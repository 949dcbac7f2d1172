/*
 * Three plain constants with no fields; callers switch on them directly.
 */
package lanrozo.app.enums

/**
 * Who wrote a chat message: the user, the AI, or the app itself (not sent to the AI).
 */
enum class GPTMessageType {
    USER, GPT, APP_MESSAGE
}
