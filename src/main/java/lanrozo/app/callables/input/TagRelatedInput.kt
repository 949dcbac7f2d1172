/*
 * Adds a hashtag list to the base input: "hashtags" joins the inherited hash fields and the
 * inherited manual map.
 */
package lanrozo.app.callables.input

import androidx.annotation.Keep

@Keep
class TagRelatedInput(val hashtags: List<String>) : BaseInput() {

    override fun fieldsToHash(): List<String> =
        super.fieldsToHash() + listOf("hashtags")

    override fun manualMap(): MutableMap<String, Any> =
        super.manualMap().also {
            it.put("hashtags", hashtags)
        }
}
