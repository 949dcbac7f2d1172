/*
 * One hashtag with a Double popularity score; unlike its container, it does not extend BaseOutput.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TagAnalyzeInfoOutput(val hashtag: String, val popularity: Double)
