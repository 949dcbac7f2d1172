package dravirio.soc.src.models

import androidx.annotation.Keep

/** Ad settings the host may hand to the billing library; none are read yet. */
@Keep
class GPAdsModel
