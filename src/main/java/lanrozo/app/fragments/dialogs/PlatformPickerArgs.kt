package lanrozo.app.fragments.dialogs

import androidx.annotation.Keep
import lanrozo.app.adapters.PickerAdapterInfoData

/**
 * What [PickerDialog] lists: its title, the rows and the id of the row shown as chosen.
 */
@Keep
data class PlatformPickerArgs(
    val title: String,
    val items: List<PickerAdapterInfoData>,
    val selectedId: String?,
)
