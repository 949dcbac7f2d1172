/*
 * Pairs product IDs with the content pages shown for them.
 */
package dravirio.soc.src.buypage

import androidx.annotation.Keep

@Keep
data class GPDialogContentParams(
    val productList: List<String>,
    val list: List<GPProDialogContentModel>
)
