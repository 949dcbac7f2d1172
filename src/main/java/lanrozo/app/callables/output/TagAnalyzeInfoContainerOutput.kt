/*
 * Wraps a list of TagAnalyzeInfoOutput rows as one callable output.
 */
package lanrozo.app.callables.output

import androidx.annotation.Keep

@Keep
data class TagAnalyzeInfoContainerOutput(val analyzeInfos: List<TagAnalyzeInfoOutput>) : BaseOutput()
