/*
 * Response telling whether an analytics event was saved, defaulting to false.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class AnalyticsEventCheckOutput(val eventSaved: Boolean = false) : BaseOutput()
