/*
 * Timing settings whose defaults are one day (86,400,000 ms), two days (172,800,000 ms) and 50
 * repeats.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
data class NotificationParams(
    val firstNotificationNonBuyerMs: Long = TimeUnit.DAYS.toMillis(1),
    val secondaryNotificationNonBuyerMs: Long = TimeUnit.DAYS.toMillis(2),
    val secondaryNotificationTimes: Int = 50
)
