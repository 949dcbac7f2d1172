package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.getTestGroup
import lanrozo.app.util.isWalkthroughShown

@Keep
data class WalkthroughInfoContainer(
        val active: Boolean = false,

        val id: String = "a",

        val items: List<WalkthroughModel> = emptyList()
) {

    /**
     * A container with no items is never consistent, so it is never shown.
     */
    val isConsistent: Boolean
        get() = items.isNotEmpty()

    /**
     * Shown only when active, consistent, outside test group "P", and not yet shown for this id.
     */
    fun showableAfterSplash(): Boolean = isConsistent && active && getTestGroup() != "P" && !isWalkthroughShown(id)

}
