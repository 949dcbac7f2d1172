package lanrozo.app.adapters

/**
 * A tag offered in the advanced editor with its popularity (0..1, negative when unknown).
 */
data class TagAdvancedAdapterItem(val tag: String, val popularity: Double)
