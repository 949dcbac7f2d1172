/*
 * Request to analyse a hashtag list. includeOnlyOneToAnalyze is sent in the map but, unlike
 * hashtags, is not listed in fieldsToHash.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class TagAnalyzerInput(val hashtags: List<String>, val includeOnlyOneToAnalyze: Boolean) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("hashtags")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("hashtags", hashtags)
            it.put("includeOnlyOneToAnalyze", includeOnlyOneToAnalyze)
        }
}
