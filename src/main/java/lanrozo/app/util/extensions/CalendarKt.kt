/*
 * Calendar helpers for comparing dates and mapping weekdays to a Monday-first index.
 */
package lanrozo.app.util.extensions

import java.util.Calendar

fun Calendar.isSameDay(day: Calendar): Boolean {
    return get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            get(Calendar.MONTH) == day.get(Calendar.MONTH) &&
            get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)
}

fun Calendar.getDayOfWeekIndex(): Int {
    // Sunday (1) becomes -1, then 6; Saturday (7) becomes 5.
    var idx = get(Calendar.DAY_OF_WEEK) - 2 // Monday is 0
    if (idx < 0) idx += 7
    return if (idx >= 7) idx - 7 else idx
}
