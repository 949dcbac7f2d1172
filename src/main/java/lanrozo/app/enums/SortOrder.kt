/*
 * Two list sort directions: top to bottom, or bottom to top.
 */
package lanrozo.app.enums

enum class SortOrder {
    TOP_BOTTOM, BOTTOM_TOP
}
