/*
 * Fifteen tag set sources, each with a string code in type. Codes differ from constant names, e.g.
 * TOP_COLLECTIONS carries top_collections_source, so name and type are not interchangeable.
 */
package lanrozo.app.appdata.room.tables

enum class ETagSetSource (val type: String){
    APP_CREATED("app_created"),
    USER_CREATED("user_created"),
    PRESET("preset"),
    ADVANCE_CREATED("advance_created"),
    TOP_COLLECTIONS("top_collections_source"),
    TRENDING_COLLECTIONS("trending_collections_source"),
    NEW_COLLECTIONS("new_collections_source"),
    RELATED_SEARCH("related_search"),
    RELATED_CREATE("related_create"),
    TAG_POOL("tag_pool"),
    BAN_CHECKER("ban_checker"),
    QUOTES("quote"),
    SHORT_CAP("short_cap"),
    TAG_TRANSFORMER("tag_transofrm"),
    CAPTION_TAG_CONVERTER("cap_tag_transform")
}
