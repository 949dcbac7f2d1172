package lanrozo.app.callables.output

import androidx.annotation.Keep

/**
 * Tags whose name contains the query; empty when nothing matched or the call failed.
 */
@Keep
data class TagContainingInternalOutput(val results: List<TagContainingItemOutput> = emptyList()) : BaseOutput()
