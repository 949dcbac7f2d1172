/*
 * Describes one dialog page: title, media sources tried in order, and action IDs that locate it.
 */
package dravirio.soc.src.buypage

import androidx.annotation.Keep

@Keep
data class GPProDialogContentModel(
    val title: String,
    val url: String,
    val defImageAsset: String,
    val defLottieAsset: String,
    val defLottieScale: Float,
    var isForFreeTrial: Int,
    val actionIds: List<String> = listOf()
)
