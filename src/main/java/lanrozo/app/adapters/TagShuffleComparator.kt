package lanrozo.app.adapters

// Random order, used to shuffle the tag suggestions
class TagShuffleComparator : Comparator<String> {
    private val keys = HashMap<String?, Double>()

    override fun compare(o1: String, o2: String?): Int {
        // Each value keeps one random key for this comparator, so null is accepted as well.
        return keys.getOrPut(o1) { Math.random() }.compareTo(keys.getOrPut(o2) { Math.random() })
    }
}
