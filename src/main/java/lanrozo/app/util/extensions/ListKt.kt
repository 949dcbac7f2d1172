/*
 * List helpers that cap, deduplicate and slice lists, returning subList views where possible.
 */
package lanrozo.app.util.extensions

import kotlin.math.min

fun <T> List<T>.take(count: Int): List<T> {
    return if (this.size > count) {
        this.subList(0, count)
    } else {
        this
    }
}

fun <T> List<T>.distinct(): List<T> {
    val newList = mutableListOf<T>()
    for (item in this) {
        if (!newList.contains(item)) {
            newList.add(item)
        }
    }
    return newList
}

/**
 * Only endIndex is clamped to size; startIndex must already be in range.
 */
fun <T> List<T>.slice(startIndex: Int, endIndex: Int): List<T> {
    return this.subList(startIndex, min(this.size, endIndex))
}
