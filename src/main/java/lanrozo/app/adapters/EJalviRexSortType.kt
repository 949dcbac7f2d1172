/*
 * Two orderings the trending list can choose between when shown.
 */
package lanrozo.app.adapters

/**
 * How the trending tags list is ordered: as cached, or by popularity.
 */
enum class EJalviRexSortType {
    DEFAULT, POPULARITY
}
