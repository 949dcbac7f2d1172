/*
 * Orders tag items by popularity, lowest first, for the bottom-to-top sort.
 */
package lanrozo.app.adapters

class TagPopularityAscComparator: Comparator<TagAdvancedAdapterItem> {
    override fun compare(o1: TagAdvancedAdapterItem, o2: TagAdvancedAdapterItem): Int {
        return o1.popularity.compareTo(o2.popularity)
    }
}
