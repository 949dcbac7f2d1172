/*
 * Works out how many minutes to wait until a platform's next preferred posting hour. It checks
 * today's hours first, then the first hour of each following day, wrapping around the week.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.util.extensions.getDayOfWeekIndex
import java.util.Calendar

@Keep
data class PostPlanModelContainer(
    val data: List<PostPlanModel>
){
    fun findNextBestHourFor(platform: SocialPlatforms): Int
    {
        // If there is no plan for the platform, the delay is 0.
        val postPlan = data.find { it.platform == platform.value } ?: return 0

        val today = Calendar.getInstance()
        val dayIndex = today.getDayOfWeekIndex()
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE).toLong()

        var daysToAdd = 0L
        var bestHour = postPlan.bestTimes[dayIndex].find { it >= currentHour }
        while (bestHour == null) {
            daysToAdd++
            val day = (dayIndex + daysToAdd) % 7
            bestHour = postPlan.bestTimes[day.toInt()].firstOrNull()
        }
        // minutes from now until the start of the best hour
        val minutesDelay = ((bestHour - currentHour - 1) + (daysToAdd * 24)) * 60 + (60 - currentMinute)
        return minutesDelay.toInt()
    }
}
