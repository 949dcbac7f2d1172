/*
 * Immutable holder for one product shown on a pricing card: sku, display texts, saving value,
 * price period and optional free trial.
 */
package dravirio.soc.src.customview

import androidx.annotation.Keep

import dravirio.soc.src.IsoPeriod
import dravirio.soc.src.util.GPUtil

@Keep
data class GPProDialogProductData(
    val sku: String,
    val description: String,
    val mainPriceText: String,
    val totalPriceText: String,
    val save: Int,
    val pricePeriodUnit: GPUtil.PricePeriodUnit,
    val freeTrialPeriod: IsoPeriod?
)
