/*
 * Puts value if key is missing or null, then returns the stored value.
 */
package lanrozo.app.util.extensions

fun <T, K : Any> MutableMap<T, K>.getOrPut(key: T, value: K): K {
    if (this[key] == null) this[key] = value
    return this[key]!!
}
