/*
 * Two orderings offered for showing the top tags list.
 */
package lanrozo.app.adapters

/**
 * How the top tags list is ordered: as cached, or by popularity.
 */
enum class ETopTagsSortType {
    DEFAULT, POPULARITY
}
