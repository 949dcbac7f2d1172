package lanrozo.app.adapters

// Random order, used to shuffle the tag suggestions
class TagShuffleComparator : Comparator<String> {
    override fun compare(o1: String, o2: String?): Int {
        // Fresh random numbers on each call. o2 is never read, so null is accepted.
        return Math.random().compareTo(Math.random())
    }
}
