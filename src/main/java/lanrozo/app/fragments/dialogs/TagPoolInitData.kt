/*
 * Input for TagPoolDialog, passed as JSON: tags, ban-mode flag and banned tags.
 */
package lanrozo.app.fragments.dialogs

data class TagPoolInitData(
    val tags_: List<String>, val banModeEnabled: Boolean = false, val bannedTags: List<String> = listOf()
)
