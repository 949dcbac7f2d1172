/*
 * Receives push messages and routes each one by the first matching data key: it shows a plain or
 * data-driven notification, forwards a subscription payload to billing, resets config or app-start
 * cache state, or runs the winback flow. Data-driven and winback payloads are JSON strings that
 * are parsed with the shared Gson instance into model objects. Every visible notification goes
 * through NotificationHelper.showNotification. The winback path is asynchronous: it waits for a
 * purchase query callback, then moves to a cached executor, and may reschedule itself once through
 * the app coroutine scope. New FCM tokens are handed to DeviceRegistration.
 */
package lanrozo.app.notification

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import billing.BillingManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.publicpage.SplashActivity
import lanrozo.app.models.NotificationDataModel
import lanrozo.app.models.WinbackDataNotificationModel
import lanrozo.app.util.Analytics
import lanrozo.app.util.DeviceRegistration
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The keys are checked in a fixed order and only the first match is handled, so a payload that
     * carries both "showNotification" and "winback" shows only the plain notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage.data.containsKey("showNotification")) {
            handleNotificationMessage(remoteMessage)
        } else if (remoteMessage.data.containsKey("subsVerify")) {
            BillingManager.subscriptionManager
                .logRemoteMessage(remoteMessage.data["subsVerify"]!!)
        } else if (remoteMessage.data.containsKey("refreshConfig")) {
            DimensionUtils.setRemoteConfigFetchForced(true)
        } else if (remoteMessage.data.containsKey("refreshAppStart")) {
            DimensionUtils.setAppStartCachedLastTime(0L)
        } else if (remoteMessage.data.containsKey("notWithData")) {
            processDataNotification(remoteMessage)
        } else if (remoteMessage.data.containsKey("winback")) {
            processWinbackNotification(remoteMessage)
        }
    }

    private fun processDataNotification(remoteMessage: RemoteMessage) {
        val notWithData = GeneralUtil.gson.fromJson(
            remoteMessage.data["notWithData"],
            NotificationDataModel::class.java
        )

        // The channel comes from the notification part of the message if it has one; otherwise the
        // app's message channel resource is used.
        val notChannel = remoteMessage.notification?.channelId ?: App.instance.getString(
            R.string.not_channel_message_id
        )

        // Since && binds tighter than ||, this reads as (premium and showSubscriber) or (not
        // premium and showNonSubscriber), so each audience flag only matters for its own kind of
        // user.
        if (BillingManager.isPremium() && notWithData.showSubscriber || !BillingManager.isPremium() && notWithData.showNonSubscriber) {
            val intent =
                Intent(App.instance, SplashActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Extras are added only for non-blank values, so an empty tag or link leaves the
            // launch intent plain.
            if (!notWithData.tagToSearch.isNullOrBlank()) {
                intent.putExtra("INTENT_TAG_SEARCH", notWithData.tagToSearch)
            }
            if (!notWithData.linkToOpen.isNullOrBlank()) {
                intent.putExtra("INTENT_LINK_OPEN", notWithData.linkToOpen)
            }

            val pendingIntent = PendingIntent.getActivity(
                App.instance, 0, intent,
                GeneralUtil.getPendingIntentFlags()
            )

            // When the payload omits id, the notification is posted under id 102, and a later
            // payload without id replaces it.
            NotificationHelper.showNotification(
                notWithData.id ?: 102,
                R.drawable.ic_notification,
                notWithData.title,
                notWithData.text,
                notChannel,
                pendingIntent
            )
        }
    }

    private fun handleNotificationMessage(remoteMessage: RemoteMessage) {
        val notTitle: String =
            remoteMessage.notification?.title ?: ""
        val notBody: String =
            remoteMessage.notification?.body ?: ""
        val notChannel: String =
            remoteMessage.notification?.channelId ?: App.instance.getString(
                R.string.not_channel_message_id
            )
        // notificationId must be a decimal integer string if it is present; when the key is absent
        // the id is 0. No content intent is passed, so the helper supplies its default launcher
        // intent.
        val notId: Int =
            remoteMessage.data["notificationId"]?.toInt() ?: 0
        NotificationHelper.showNotification(
            notId, R.drawable.ic_notification,
            notTitle, notBody, notChannel
        )
    }

    private fun processWinbackNotification(remoteMessage: RemoteMessage, trial: Int = 0) {
        val subsManager = BillingManager.subscriptionManager

        // The purchase query reports its result through a callback, and the work continues on a
        // cached executor thread, not on the caller's thread.
        subsManager.queryExistingPurchases { isPro ->
            App.instance.executors.getCachedExecutor().execute {
                if (isPro == "subs") {
                    Log.d("Billing", "D1")
                    val winback = GeneralUtil.gson.fromJson(
                        remoteMessage.data["winback"],
                        WinbackDataNotificationModel::class.java
                    )

                    val isFoundSub = BillingManager.isSubscriptionFound()

                    val isCancellation = BillingManager.isWinBackActive()

                    val proNever = BillingManager.isProNever()

                    val daysBought: Int = BillingManager.daysBought()

                    // The retry runs only once: the rescheduled call passes trial 1, so on the
                    // second pass a missing subscription falls into the else branch, which logs
                    // analytics and returns. For example, if trial 0 finds no subscription, the
                    // call runs again after 4000 ms with trial 1, and if that pass also finds
                    // none, nothing is shown.
                    if (!isFoundSub && trial == 0) {
                        // No subscription found on the first attempt: try once more after 4 seconds
                        App.instance.appScope.launch {
                            delay(4000)
                            App.instance.executors.getCachedExecutor().execute {
                                processWinbackNotification(remoteMessage, 1)
                            }
                        }
                        return@execute
                    } else {
                        Log.d("Billing", "D2 $isCancellation $isFoundSub $daysBought $trial")

                        Analytics.logWinbackNotify(
                            winback.isCancellation,
                            isCancellation,
                            isFoundSub,
                            daysBought,
                            trial
                        )

                        // With this guard, the cancellation texts can only be chosen when proNever
                        // is true. For example, isFoundSub true, daysBought 3 and isCancellation
                        // false gets through and uses the expire strings formatted with 3, unless
                        // the payload supplies titleExpire or messageExpire.
                        if (!isFoundSub || daysBought <= 0 || (isCancellation && !proNever)) {
                            return@execute
                        }
                    }

                    val title = if (isCancellation) {
                        (winback.titleCancel)
                            ?: getString(R.string.str_winback_title_cancel, daysBought)
                    } else {
                        (winback.titleExpire)
                            ?: (getString(R.string.str_winback_title_expire, daysBought))
                    }
                    val desc = if (isCancellation) {
                        (winback.messageCancel)
                            ?: (getString(R.string.str_winback_desc_cancel, daysBought))

                    } else {
                        (winback.messageExpire)
                            ?: (getString(R.string.str_winback_desc_expire, daysBought))
                    }

                    val intent =
                        Intent(App.instance, SplashActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK starts the splash screen in a fresh task,
                    // and the INTENT_RESET extra goes with it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("INTENT_RESET", "INTENT_RESET")

                    val pendingIntent = PendingIntent.getActivity(
                        App.instance, 0, intent,
                        GeneralUtil.getPendingIntentFlags()
                    )

                    val notChannel =
                        App.instance.getString(R.string.not_channel_interaction_id)

                    // Every winback notification uses the same fixed id, so a newer one replaces
                    // the one already shown and never stacks beside it.
                    val notId = 40005

                    NotificationHelper.showNotification(
                        notId,
                        R.drawable.ic_notification,
                        title,
                        desc,
                        notChannel,
                        pendingIntent
                    )
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DeviceRegistration.register(token)
    }
}
