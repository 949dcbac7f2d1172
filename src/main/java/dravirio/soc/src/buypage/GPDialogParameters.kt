/*
 * Picks the first content group that shares a product ID with the given products.
 */
package dravirio.soc.src.buypage

import androidx.annotation.Keep

@Keep
data class GPDialogParameters(
    val list: List<GPDialogContentParams>
) {

    /**
     * Group order decides ties; null when nothing matches or either list is empty.
     */
    fun findContentFor(productList: List<String>): GPDialogContentParams? {
        for (contentParams in list) {
            for (productId in productList) {
                for (contentProductId in contentParams.productList) {
                    if (productId == contentProductId) return contentParams
                }
            }
        }
        return null
    }

}
