/*
 * Orders tag items by popularity, highest first, by comparing the negated values.
 */
package lanrozo.app.adapters

class TagPopularityDescComparator: Comparator<TagAdvancedAdapterItem> {
    override fun compare(o1: TagAdvancedAdapterItem, o2: TagAdvancedAdapterItem): Int {
        return (-o1.popularity).compareTo(-o2.popularity)
    }
}
