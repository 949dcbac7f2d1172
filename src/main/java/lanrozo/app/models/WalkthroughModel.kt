/*
 * One walkthrough page, holding an image URL and text localized from a key or a per-locale map.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.GeneralUtil

@Keep
data class WalkthroughModel(
        val imageUrl: String,

        val localTextKey: String?,

        val localText: Map<String, String>?
) {

    /**
     * Null localization results become an empty string.
     */
    val text: String
        get() = GeneralUtil.getLocalizedString(localTextKey, localText).orEmpty()

}
