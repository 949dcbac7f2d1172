/*
 * Lists the tag-set actions grouped by EUserActionType: eight copies, six saves, one analyze and
 * one create. Every save is free. Among the copies, only the saved, history, tag pool and ban
 * check copies are free, and analyze and create are not.
 */
package lanrozo.app.enums

/**
 * A user action on a tag set. value names it for analytics and as the paywall source; type is the
 * kind of action. Free actions need no subscription and no free use.
 */
enum class EUserActions(val value: String, val type: EUserActionType, private val free: Boolean) {
    /**
     * Each value equals the lowercased constant name, e.g. COPY_SAVED gives "copy_saved".
     */
    COPY_SAVED("copy_saved", EUserActionType.COPY, true),
    COPY_HISTORY("copy_history", EUserActionType.COPY, true),
    COPY_PRESET("copy_preset", EUserActionType.COPY, false),
    COPY_RELATED_COLLECTION("copy_related_collection", EUserActionType.COPY, false),
    COPY_TAG_POOL("copy_tag_pool", EUserActionType.COPY, true),
    COPY_BAN_CHECK("copy_ban_check", EUserActionType.COPY, true),
    COPY_TAG_RESULT_AI("copy_tag_result_ai", EUserActionType.COPY, false),
    COPY_TOP_LIST("copy_top_list", EUserActionType.COPY, false),
    SAVE_HISTORY("save_history", EUserActionType.SAVE, true),
    SAVE_PRESET("save_preset", EUserActionType.SAVE, true),
    SAVE_RELATED_SEARCH("save_related_search", EUserActionType.SAVE, true),
    SAVE_TAG_POOL("save_tag_pool", EUserActionType.SAVE, true),
    SAVE_BAN_CHECK("save_ban_check", EUserActionType.SAVE, true),
    SAVE_TOP_LIST("save_top_list", EUserActionType.SAVE, true),
    ANALYZE("analyze", EUserActionType.ANALYZE, false),
    CREATE_HASHTAGS("create_hashtags", EUserActionType.CREATE, false);

    /**
     * Exposes the private free flag read-only; nothing here can change it after creation.
     */
    fun isFree(): Boolean = free
}
