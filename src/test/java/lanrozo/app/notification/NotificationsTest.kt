/*
 * Robolectric tests of the notification paths: start-up through SplashActivity, data messages
 * handed straight to MyFirebaseMessagingService, the AlarmBroadcastReceiver reminder loop and
 * token registration. Results are read from the shadow NotificationManager, DimensionUtils
 * counters, the app's recorded analytics events and the in-memory device records of LocalBackend.
 * The main looper is idled after each step so posted work has run before the asserts.
 */
package lanrozo.app.notification

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import backend.LocalBackend
import com.google.firebase.messaging.RemoteMessage
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.publicpage.SplashActivity
import lanrozo.app.callables.CallableUtil
import lanrozo.app.implementations.AlarmBroadcastReceiver
import lanrozo.app.util.DimensionUtils
import lanrozo.app.workers.TagFinderWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * Push messages, the re-engagement alarm and device registration, from the start and from their
 * entry points.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A getter rather than a stored value, so each read gives the App instance of the running
     * test.
     */
    private val app get() = App.instance

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Creates a fresh service for each message and calls onMessageReceived directly with a
     * RemoteMessage built from the data map.
     */
    private fun receive(data: Map<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(data))

    /**
     * The messaging token the backend stub keeps for this install's deviceId; null when the device
     * has no record or its token was cleared.
     */
    private fun registeredToken() = LocalBackend.devices[app.dataProvider.userContext.deviceId]?.get("token")

    @Test
    fun theStartCreatesTheChannelsSchedulesTheAlarmAndRegistersTheDevice() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        assertEquals(3, notifications.notificationChannels.size)
        assertTrue(DimensionUtils.isAlarmScheduled())
        assertTrue(registeredToken() != null)
    }

    @Test
    fun aDataMessageShowsANotificationWhoseTagTheHomeScreenSearches() {
        // The notWithData value is a JSON string. Its id, 7001, is the notification id looked up
        // below, and tagToSearch is expected back as the INTENT_TAG_SEARCH extra of the content
        // intent.
        receive(mapOf("notWithData" to """{"title":"Trending now","text":"See the tags","showSubscriber":true,
            "showNonSubscriber":true,"id":7001,"tagToSearch":"travel"}"""))
        val shown = notifications.getNotification(7001)
        assertEquals(app.getString(R.string.not_channel_message_id), shown.channelId)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals("travel", opens.getStringExtra("INTENT_TAG_SEARCH"))
        assertFalse(opens.hasExtra("INTENT_LINK_OPEN"))

        // Marks setup as done before the splash is started with the notification's intent, so the
        // activity it starts next is the home page whose pager is checked.
        app.dataProvider.profile.stepsDone = true
        val home = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, opens).setup().get()).nextStartedActivity
        val pager = Robolectric.buildActivity(HomePageActivity::class.java, home).setup().get().findViewById<ViewPager>(R.id.view_pager)
        assertEquals(2, pager.currentItem)
        val search = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TagFinderWorker.uniqueWorkName).get()
        assertEquals(1, search.size)
        // WorkManager outlives this test's application: the search is cancelled so later tests queue their own.
        WorkManager.getInstance(app).cancelUniqueWork(TagFinderWorker.uniqueWorkName).result.get()
    }

    @Test
    fun refreshAppStartMakesTheNextStartFetchAgain() = runBlocking {
        // One second in the past, so any fetch made now stores a greater time and the final assert
        // can tell a new fetch from the old value.
        val lastFetch = System.currentTimeMillis() - 1000
        DimensionUtils.setAppStartCachedLastTime(lastFetch)
        receive(mapOf("refreshAppStart" to "1"))
        // With the cached time only a second old, this call (false) is expected to fetch again
        // because of the refreshAppStart message, which the newer stored time shows.
        CallableUtil.getAndSaveAppInitialData(false)
        assertTrue(DimensionUtils.getAppStartCachedLastTime() > lastFetch)
    }

    @Test
    fun aWinbackMessageWithoutAPaidSubscriptionLogsItsEventOnceAndShowsNothing() {
        // Counted before and after the message, so winback_notify events from earlier work don't
        // affect the result.
        val logged = { app.analytics.events.count { it.first == "winback_notify" } }
        val before = logged()
        receive(mapOf("winback" to "{}"))
        // Gives the winback handling up to about one second of real time (50 × 20 ms). Each round
        // also advances the main looper by a second, so delayed posts run as well.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(before + 1, logged())
        assertNull(notifications.getNotification(40005))
    }

    @Test
    fun theAlarmShowsItsNotificationAndSchedulesTheNextUntilTheLimit() {
        // The request code extra also serves as the notification id, which the
        // getNotification(2111) lookup relies on.
        val alarm = Intent(app, AlarmBroadcastReceiver::class.java).putExtra("ALARM_REQUEST_CODE_EXTRA", 2111)
        AlarmBroadcastReceiver().onReceive(app, alarm)
        assertEquals(app.getString(R.string.str_reminder_title),
            notifications.getNotification(2111).extras.getString("android.title"))
        assertEquals(1, DimensionUtils.getNotificationCount())
        assertTrue(DimensionUtils.isAlarmScheduled())

        // The first alarm left the count at 1; 48 more make 49, and the next alarm brings it to
        // 50. At that count no further alarm is expected to be scheduled.
        repeat(48) { DimensionUtils.addNotificationCount() }
        AlarmBroadcastReceiver().onReceive(app, alarm)
        assertEquals(50, DimensionUtils.getNotificationCount())
        assertFalse(DimensionUtils.isAlarmScheduled())
    }

    @Test
    fun aNewTokenRegistersOnce() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val token = UUID.randomUUID().toString()
        service.onNewToken(token)
        idle()
        assertEquals(token, registeredToken())

        // The stored token is cleared while the same service gets the same token again. The record
        // staying null shows the repeat sent no second registration.
        LocalBackend.devices[app.dataProvider.userContext.deviceId]!!["token"] = null
        service.onNewToken(token)
        idle()
        assertNull(registeredToken())
    }
}
