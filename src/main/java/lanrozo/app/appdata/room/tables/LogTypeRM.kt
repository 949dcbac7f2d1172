/*
 * One log type, HASHTAG_ACTION, whose string code is hashtag_action.
 */
package lanrozo.app.appdata.room.tables

enum class LogTypeRM(val type: String) {
    HASHTAG_ACTION("hashtag_action")
}
