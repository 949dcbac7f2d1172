/*
 * Holds the ordered dialog pages and finds a page's position by action ID.
 */
package dravirio.soc.src.buypage

import androidx.annotation.Keep

@Keep
data class GPProDialogInfoContainer(
    val list: List<GPProDialogContentModel>
)  {
    /**
     * First match wins; -1 if none.
     */
    fun getIndexForActionId(actionId: String) : Int {
        list.forEachIndexed { index, model ->
            if (model.actionIds.contains(actionId)) {
                return index
            }
        }
        return -1
    }
}
