package lanrozo.app.callables.output

import androidx.annotation.Keep

/**
 * Common base of the callable outputs.
 */
@Keep
open class BaseOutput
