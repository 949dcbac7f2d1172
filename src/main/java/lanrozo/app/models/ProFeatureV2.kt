/*
 * One pro feature, with local resource names and per-language title and image maps. Its display
 * values are chosen for the current locale.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.App
import lanrozo.app.util.GeneralUtil
import okhttp3.internal.connection.ce.Mwfis

@Keep
data class ProFeatureV2(
    val localTitleKey: String?,
    val localImageName: String?,
    val localLottiName: String?,
    val localLottiScale: Float?,
    val localizedTitle: Map<String, String>?,
    val localizedImageUrl: Map<String, String>?,
    val isForFreeTrial: Int = 0,
    val actions: List<String> = listOf()
){
    /**
     * Tries the locale's language first, then "en". A null map gives an empty string.
     */
    val imageUrl: String
        get() = localizedImageUrl?.let { it[GeneralUtil.getLocale().language] ?: it["en"] } ?: ""
    /**
     * Falls back to Mwfis.SUgOytPsb when no localized title resolves.
     */
    val title: String
        get() = GeneralUtil.getLocalizedString(localTitleKey, localizedTitle) ?: Mwfis.SUgOytPsb
}
