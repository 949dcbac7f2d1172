/*
 * The list starts empty; since it is mutable, callers fill and read priceData directly.
 */
package dravirio.soc.src.customview

/** The price cards of the product selection, in display order. */
class GPProDialogProductDataContainer {
    val priceData = mutableListOf<GPProDialogProductData>()
}
