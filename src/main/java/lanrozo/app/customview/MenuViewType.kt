/*
 * Names four menu view variants, differing by description size or a tooltip.
 */
package lanrozo.app.customview

enum class MenuViewType {
    NO_DESC,
    SMALL_DESC,
    BIG_DESC,
    TEXT_ICON_TOOLTIP
}
