/*
 * Holds the app-start payload of tag, collection and count lists. It also exposes the preset
 * categories in a device-specific shuffled order, with image paths prefixed by the
 * remote-configured site URL.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep
import lanrozo.app.App
import lanrozo.app.models.PresetCategory
import lanrozo.app.models.PresetHashtags
import lanrozo.app.util.RemoteConfigParam
import java.util.Random

@Keep
data class AppStartTopAndCollectionInfoOutput(
    val topTags: ListContainer<TopTagsOutput>,
    val jalviRex: ListContainer<JalviRexOutput>,
    val topCollections: ListContainer<CollectionsInfoOutput>,
    val trendingCollections: ListContainer<CollectionsInfoOutput>,
    val newCollections: ListContainer<CollectionsInfoOutput>,
    val mediaCount: Long,
    val bannedTagsCount: CountContainer?,
    private val presets: PresetHashtags
) {

    val presetsRandomOrdered: PresetHashtags
        get() {
            // Seeding with the device ID hash gives the same order on every call for one device,
            // and each call builds new lists.
            val rPresets = presets.categories.shuffled(Random(App.instance.dataProvider.userContext.deviceIdHash))
                .map {
                    // Each category's collections get a fresh Random with the same seed, so lists
                    // of equal length receive the same permutation.
                    PresetCategory(
                        it.getTitle(),
                        "${RemoteConfigParam.WebSiteUrlPathParam.readValue()}${it.image}",
                        it.collections.shuffled(Random(App.instance.dataProvider.userContext.deviceIdHash)),
                        it.id
                    )
                }
            return PresetHashtags(rPresets)
        }

}
