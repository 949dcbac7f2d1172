package lanrozo.app.implementations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import hashtagmanager.app.R
import lanrozo.app.notification.NotificationHelper
import lanrozo.app.util.AlarmScheduler
import lanrozo.app.util.DimensionUtils

class AlarmBroadcastReceiver : BroadcastReceiver() {
    /**
     * Shows the re-engagement notification, counts it, and schedules the next alarm, which the
     * scheduler leaves unset once the count reaches its limit.
     */
    override fun onReceive(context: Context, intent: Intent) {
        NotificationHelper.notifyWithResources(
            intent.getIntExtra("ALARM_REQUEST_CODE_EXTRA", 2111), R.drawable.ic_notification,
            R.string.str_reminder_title, R.string.str_reminder_text
        )
        DimensionUtils.addNotificationCount()
        AlarmScheduler.scheduleAlarm(context, true)
    }
}
