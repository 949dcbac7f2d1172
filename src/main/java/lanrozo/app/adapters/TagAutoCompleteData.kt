package lanrozo.app.adapters

/**
 * A suggestion row of the tag search field.
 */
data class TagAutoCompleteData(val tag: String, val popularity: Double)
