/*
 * Holds a dated entry whose dayFormat string parseDate turns into a Calendar, shifted by
 * yearAddition years.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class ImportantDaysModel(
    val dayFormat:String,
    val name:String,
    val tag:String,
var yearAddition:Int=0
){
    /**
     * Accepts "M-d", "yyyy-M-d" or "M-n-w". Any other shape returns now plus yearAddition years,
     * and a non-numeric part makes toInt throw.
     */
    fun parseDate():Calendar{
        val splitData=this.dayFormat.split("-")
        val calendar=Calendar.getInstance()
        calendar.set(Calendar.YEAR,calendar.get(Calendar.YEAR)+yearAddition)
        if (splitData.size==2){
            // String months are 1-based and Calendar months are 0-based, so "03-08" gives March 8.
            calendar.set(Calendar.MONTH,splitData[0].toInt()-1)
            calendar.set(Calendar.DAY_OF_MONTH,splitData[1].toInt())
        }else if (splitData.size==3){

            if (splitData[0].length==4){
                // An explicit four-digit year overrides the shifted year.
                calendar.set(Calendar.YEAR,splitData[0].toInt())
                calendar.set(Calendar.MONTH,splitData[1].toInt()-1)
                calendar.set(Calendar.DAY_OF_MONTH,splitData[2].toInt())
            }else{
                // month-weekOfMonth-weekday: the n-th given weekday of the month

                calendar.set(Calendar.MONTH,splitData[0].toInt()-1)

                // Maps 0..6 to Calendar's 1..7: 0 gives 1 (SUNDAY), and 6 gives 7%7=0, raised to 7
                // (SATURDAY).
                var dayOfWeek=((splitData[2].toInt() + 1) % 7)
                if (dayOfWeek <= 0)
                    dayOfWeek += 7

                calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
                // These fields are set last, so Calendar takes the date from them: "5-2-0" gives
                // May's second Sunday.
                calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, splitData[1].toInt())

            }

        }

        return calendar


    }
}
