/*
 * Holds one compile-time string constant, inlined wherever it is referenced.
 */
package lanrozo.app.errors.strings

object MapSeparators {
    /** Between a key and its value inside a signed map value, e.g. "{a:1,b:2}". */
    const val KEY_VALUE = ":"
}
