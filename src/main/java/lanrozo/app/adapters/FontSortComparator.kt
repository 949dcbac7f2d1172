package lanrozo.app.adapters

import lanrozo.app.models.FontModel

class FontSortComparator(private val ids: List<String>) : Comparator<FontModel> {
    // Fonts whose id is not in ids get a prefix so the two groups sort separately
    override fun compare(o1: FontModel, o2: FontModel): Int {
        // With ids ["x"], font "x" compares by its own sortName and any other font as "aaaaa" +
        // sortName.
        val name1 = if(ids.contains(o1.id).not()) "aaaaa" + o1.sortName else o1.sortName
        val name2 = if(ids.contains(o2.id).not()) "aaaaa" + o2.sortName else o2.sortName
        return name1.compareTo(name2)
    }
}
