package lanrozo.app.adapters

// Random order, used to shuffle the suggestions
class SuggestionShuffleComparator : Comparator<String> {
    private val keys = HashMap<String?, Double>()

    private fun key(s: String?): Double = keys.getOrPut(s) { Math.random() }

    override fun compare(o1: String, o2: String?): Int {
        // One random number per string, kept for later calls. Null is accepted.
        return key(o1).compareTo(key(o2))
    }
}
