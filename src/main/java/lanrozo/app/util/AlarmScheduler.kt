/*
 * Schedules a single wake-up broadcast to AlarmBroadcastReceiver for non-premium users, with a
 * delay picked from remote config by how many notifications have already been counted. A stored
 * flag in DimensionUtils records whether an alarm is pending. scheduleAlarm skips when the flag is
 * set unless ignoreCheck is true; otherwise it cancels any earlier alarm and then sets a new one.
 * Scheduling and cancelling build the PendingIntent with the same request code, so a cancel
 * matches the alarm that was set.
 */
package lanrozo.app.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import billing.BillingManager
import lanrozo.app.App
import lanrozo.app.implementations.AlarmBroadcastReceiver

object AlarmScheduler {
    private val alarmManager: AlarmManager by lazy {
        App.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @SuppressLint("ScheduleExactAlarm")
    fun scheduleAlarm(context: Context, ignoreCheck: Boolean = false) {
        // Returns only when ignoreCheck is false and the stored flag does not read false.
        if ((ignoreCheck || DimensionUtils.isAlarmScheduled() == false) == false) {
            //Alarm already scheduled
            return
        }
        // cancel old alarm
        cancelAlarm(context)

        // Runs after the cancel, so a premium user is left with no alarm and the flag false.
        if (BillingManager.isPremium() /* is premium */) return

        // Create an intent for the AlarmReceiver (2111 is the main notifications alarm)
        val intent = createPendingIntent(context, 2111)

        val notificationCount = DimensionUtils.getNotificationCount()
        // Example: a count of 0 uses the first delay. With secondaryNotificationTimes 3, counts 1
        // and 2 use the secondary delay. A count of 3 returns with no alarm and the flag still
        // false.
        val alarmTimeMillis: Long = if (notificationCount == 0) {
            RemoteConfigParam.NotificationParamsParam.readValue().firstNotificationNonBuyerMs
        } else if (notificationCount < (RemoteConfigParam.NotificationParamsParam.readValue().secondaryNotificationTimes)
        ) {
            RemoteConfigParam.NotificationParamsParam.readValue().secondaryNotificationNonBuyerMs
        } else {
            return
        }

        // A non-positive delay schedules nothing and leaves the flag false.
        if (alarmTimeMillis <= 0) {
            return
        }

        // Set the alarm
        if (canScheduleExactAlarms()) {
            // Both branches use wall-clock time that wakes the device and may fire in idle mode;
            // only the exact variant needs the permission checked below.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + alarmTimeMillis,
                intent
            )
        } else {
            // Set the alarm without the SCHEDULE_EXACT_ALARM permission
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + alarmTimeMillis,
                intent
            )
        }
        // Set only after an alarm was really placed.
        DimensionUtils.setAlarmScheduled(true)
    }

    fun cancelAlarm(context: Context) {
        val pendingIntent = createPendingIntent(context, 2111)
        alarmManager.cancel(pendingIntent)
        DimensionUtils.setAlarmScheduled(false)
    }

    fun canScheduleExactAlarms(): Boolean {
        // Before Android 12 (S), exact alarms need no runtime permission check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * The request code is both the PendingIntent code and an extra. Matching code and intent yield
     * the same PendingIntent, which is what lets cancelAlarm find it.
     */
    private fun createPendingIntent(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(
            context,
            AlarmBroadcastReceiver::class.java
        ).apply {
            putExtra("ALARM_REQUEST_CODE_EXTRA", requestCode)
        }

        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            GeneralUtil.getPendingIntentFlags()
        )
    }

}
