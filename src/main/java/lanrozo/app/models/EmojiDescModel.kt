package lanrozo.app.models

import androidx.annotation.Keep

import lanrozo.app.util.GeneralUtil

@Keep
data class EmojiDescModel(
    private val header: String,
    private val localizedHeader: String?,
    private val desc: String,
    private val localizedDesc: String?
) {
    /**
     * Falls back to the plain header whenever GeneralUtil.getStringByName returns null.
     */
    fun getHeader(): String = GeneralUtil.getStringByName(localizedHeader) ?: header
    /**
     * Same fallback for the description: localizedDesc if resolved, otherwise desc.
     */
    fun getDesc(): String = GeneralUtil.getStringByName(localizedDesc) ?: desc
}
