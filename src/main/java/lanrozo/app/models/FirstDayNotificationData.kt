/*
 * Each field has a default, so the class can be built without arguments.
 */
package lanrozo.app.models

import androidx.annotation.Keep

@Keep
data class FirstDayNotificationData(val minutes: Long = 0L, val title: String = "", val desc: String = "")
