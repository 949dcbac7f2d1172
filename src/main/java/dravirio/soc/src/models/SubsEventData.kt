package dravirio.soc.src.models

import androidx.annotation.Keep

/** A billing event handed to the host's analytics. */
@Keep
data class SubsEventData(val name: String)
