/*
 * Describes a walkthrough of pages and decides whether it may be shown after the splash screen.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.RemoteConfigParam

@Keep
data class WalkthroughInfoContainer(
        val active: Boolean = false,

        val id: String = "a",

        val items: List<WalkthroughModel> = emptyList()
) {

    val isConsistent: Boolean
        get() = items.isNotEmpty()

    /**
     * All four conditions must hold: the items list is non-empty, the walkthrough is active, the
     * AB test category is not "P", and this id has not been marked as shown once.
     */
    fun showableAfterSplash(): Boolean = isConsistent && active && RemoteConfigParam.AbTestCategoryParam.readValue() != "P" && !DimensionUtils.isOneTimeShown(id)

}
