/*
 * Lists each screen a tag set can appear on, with its display flags. Every entry leaves
 * isCheckable and isChecked at their false defaults. SAVED_TAG_SELECT is the only entry with a
 * background and no pool. BAN_CHECKER, ADVANCE_CREATE and EDIT have neither a background nor the
 * pool.
 */
package lanrozo.app.appdata.room.tables

/**
 * Where a tag set is shown. haveBackground draws the set on a card; isPoolEnabled lets a tap on a
 * tag add it to or remove it from the tag pool; elsewhere chips take isCheckable and isChecked.
 */
enum class ETagPlace(
    val haveBackground: Boolean,
    val isPoolEnabled: Boolean,
    val isCheckable: Boolean = false,
    val isChecked: Boolean = false
) {
    MY_LIST(true, true),
    HISTORY(true, true),
    PRESET(true, true),
    TOP_COLLECTIONS(true, true),
    TRENDING_COLLECTIONS(true, true),
    NEW_COLLECTIONS(true, true),
    RELATED_SEARCH(true, true),
    CREATED_RESULT(false, true),
    TAG_RESULT_AI(false, true),
    CAPTION_TO_TAG(false, true),
    TAG_TRANSFORMER(false, true),
    BAN_CHECKER(false, false),
    TAG_POOL(false, true),
    ADVANCE_CREATE(false, false),
    EDIT(false, false),
    SAVED_TAG_SELECT(true, false)
}
