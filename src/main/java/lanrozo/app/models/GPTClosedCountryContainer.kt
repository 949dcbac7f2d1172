/*
 * Wraps a string list whose default holds Mwfis.bFwqHXM and "zh".
 */
package lanrozo.app.models

import androidx.annotation.Keep
import okhttp3.internal.connection.ce.Mwfis

@Keep
data class GPTClosedCountryContainer(
    val list:List<String> = listOf(
        Mwfis.bFwqHXM,
        "zh"
    )
)
