package dravirio.soc.src.buypage

import androidx.annotation.Keep

@Keep
data class GPDialogParameters(
    val list: List<GPDialogContentParams>
) {

    /**
     * Returns the first entry in list order sharing any product id with productList; null on empty
     * input or no overlap.
     */
    fun findContentFor(productList: List<String>): GPDialogContentParams? {
        for (contentParams in list) {
            for (forPlist in productList) {
                for (lookingPlist in contentParams.productList) {
                    if (forPlist == lookingPlist) return contentParams
                }
            }
        }
        return null
    }

}
