package lanrozo.app.adapters

import androidx.annotation.Keep

/**
 * One row of a picker list: [ivIcon] 0 shows no icon, a null [color] keeps the default text colour,
 * and [proNeeded] rows open the purchase screen for free users.
 */
@Keep
data class PickerAdapterInfoData(
    val tvHeader: String,
    val tvDesc: String,
    val idItem: String = "",
    val ivIcon: Int = 0,
    val color: String? = null,
    val proNeeded: Boolean = false,
)
