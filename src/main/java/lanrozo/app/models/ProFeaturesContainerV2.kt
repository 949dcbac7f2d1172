/*
 * Groups pro features with an offer title resolved from a key and a per-language map.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.GeneralUtil

@Keep
data class ProFeaturesContainerV2(
    val features: List<ProFeatureV2>,
    val localizedOfferTitleKey: String?,
    val localizedOfferTitle: Map<String, String>?
){
    /**
     * Nullable because GeneralUtil.getLocalizedString may return null.
     */
    val offerTitle: String?
        get() = GeneralUtil.getLocalizedString(localizedOfferTitleKey, localizedOfferTitle)
}
