/*
 * Holds a tag with its popularity and trend scores, all required and non-null.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class JalviRexOutput(val tag: String, val popularity: Double, val trend: Double)
