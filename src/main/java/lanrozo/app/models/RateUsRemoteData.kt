package lanrozo.app.models

import androidx.annotation.Keep

/**
 * When to ask for a rating: installed more than minDays, opened more than minOpenTimes, and not
 * asked in the last minDaysBetweenShows days.
 */
@Keep
data class RateUsRemoteData(val minDays: Int, val minOpenTimes: Int, val minDaysBetweenShows: Int)
