/*
 * toString returns the bare tag, because text adapters show and insert an item through toString.
 */
package lanrozo.app.adapters

/**
 * A suggestion row of the tag search field; picking it writes [tag] into the field.
 */
data class TagAutoCompleteData(val tag: String, val popularity: Double) {

    override fun toString() = tag
}
