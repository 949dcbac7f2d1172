/*
 * Builds and posts system notifications for the app, from either literal strings or string
 * resource ids. notifyWithResources resolves the resource ids and then delegates to
 * showNotification, which does all the building and posting. If the caller gives no content
 * intent, a default intent is used that opens the launcher splash screen.
 */
package lanrozo.app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.publicpage.SplashActivity
import lanrozo.app.util.GeneralUtil

object NotificationHelper {

    fun notifyWithResources(
        id: Int, drawable: Int, titleRes: Int, messageRes: Int,
        channelId: String = App.instance
            .getString(R.string.not_channel_general_id), contentIntent: PendingIntent? = null
    ) {

        // Only the two string resource ids are resolved here; the id, icon, channel and intent are
        // passed through unchanged.
        showNotification(
            id, drawable,
            App.instance.getString(titleRes),
            App.instance.getString(messageRes),
            channelId, contentIntent
        )
    }

    fun showNotification(
        id: Int,
        drawable: Int,
        title: String,
        message: String,
        channelId: String = App.instance
            .getString(R.string.not_channel_general_id), contentIntent: PendingIntent? = null
    ) {

        val pendingIntent: PendingIntent
        // The fallback matches a normal app launch (MAIN plus LAUNCHER with NEW_TASK) and uses
        // request code 0, the same code the Firebase service uses for its own intents.
        if (contentIntent == null) {
            val launchIntent =
                Intent(App.instance, SplashActivity::class.java)
            launchIntent.action = Intent.ACTION_MAIN
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            pendingIntent = PendingIntent.getActivity(
                App.instance, 0, launchIntent,
                GeneralUtil.getPendingIntentFlags()
            )
        } else {
            pendingIntent = contentIntent
        }

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            App.instance, channelId
        )
            .setSmallIcon(drawable)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )

        val notificationManager =
            App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posting under an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(id, notificationBuilder.build())
    }
}
