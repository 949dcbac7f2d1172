/*
 * Sender of a chat message; the constant names are sent to the server as strings, so renaming one
 * changes the value sent.
 */
package lanrozo.app.callables.input

enum class GPTMessageInputType {
    USER,
    ASSISTANT
}
