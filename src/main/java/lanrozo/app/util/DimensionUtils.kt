/*
 * Wraps one SharedPreferences file as typed getters and setters for counters, flags, timestamps
 * and newline-joined string lists. It also converts between dp and px using the system display
 * density. Every stored time comes from getRealTimestampViaCache, which is the wall clock, and
 * most timestamp keys use 0 to mean never set. The free AI period is derived here: getFirstOpenDay
 * combines the server or local first open time with the gpt_usage counter, which setGptUsage
 * raises and gptUsage publishes.
 */
package lanrozo.app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.view.View

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import lanrozo.app.App
import lanrozo.app.enums.EUserActions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Screen size helpers and the app's stored settings and counters.
 */
object DimensionUtils {

    /**
     * Fetched on every access. All keys in this object live in this one file, as does the dark
     * mode key that GeneralUtil writes.
     */
    val preferences: SharedPreferences
        get() = App.instance.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Taken from the system display metrics, not from the app's own configuration.
     */
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. At density 2.75, 10 dp gives
     * 27.5 + 0.5, so 28.
     */
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    fun dpToPx(dp: Float): Float = dp * density

    /**
     * Same rounding in the other direction. 28 px at density 2.75 gives 10.18 + 0.5, so 10.
     */
    fun pxToDp(px: Int): Int = (px / density + 0.5f).toInt()

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** The view's top-left corner on the screen, as [x, y]. */
    fun getViewLocation(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    fun getRealTimestampViaCache(): Long = System.currentTimeMillis()

    /** The first time the app opened on this device, recorded on the first call. */
    fun getDefaultCreationTime(): Long {
        val stored = preferences.getLong("first_open_time", 0L)
        // 0 means not yet recorded, because getLong returns the 0 default for a missing key.
        if (stored > 0L) return stored
        val now = getRealTimestampViaCache()
        preferences.edit { putLong("first_open_time", now) }
        return now
    }

    /** The first open time the server knows for this device; 0 until it has been asked. */
    fun getDeviceFirstOpenTime(): Long? = preferences.getLong("device_first_open_time", 0L)

    fun setDeviceFirstOpenTime(time: Long) = preferences.edit { putLong("device_first_open_time", time) }

    /**
     * The day of the free period the device is in, the first day being 1, moved on by one for
     * each free AI use spent. The server's first open time is used once known.
     */
    fun getFirstOpenDay(): Int {
        // A stored 0 means the server time is unknown, so the local first open time stands in.
        val firstOpen = getDeviceFirstOpenTime()?.takeIf { it > 0L } ?: getDefaultCreationTime()
        val days = TimeUnit.MILLISECONDS.toDays(getRealTimestampViaCache() - firstOpen).toInt()
        // toDays truncates. A first open 3 days and 5 hours ago, with 2 uses spent, gives 3 + 1 +
        // 2 = 6.
        return days + 1 + preferences.getInt("gpt_usage", 0)
    }

    /**
     * Holds no value until setGptUsage runs, so observers hear nothing before the first change.
     */
    private val gptUsageData = MutableLiveData<Int>()

    /** The free AI uses spent; emits after each change. */
    val gptUsage: LiveData<Int> get() = gptUsageData

    /** Counts count more free AI uses as spent. */
    fun setGptUsage(count: Int) {
        // Adds to the stored total rather than replacing it.
        val total = preferences.getInt("gpt_usage", 0) + count
        preferences.edit { putInt("gpt_usage", total) }
        // postValue lets any thread call this. Several posts made before the main thread runs
        // deliver only the last total.
        gptUsageData.postValue(total)
    }

    /** How many hashtag copies the free allowance has used. */
    fun copiedTagsCount(): Int = preferences.getInt("copied_tags_count", 0)

    fun addCopiedTags() = preferences.edit { putInt("copied_tags_count", copiedTagsCount() + 1) }

    /** 0 until the download probe has run, then the time it ran. */
    fun getDownloadProbeTime(): Long? = preferences.getLong("download_probe_time", 0L)

    /**
     * Stores the current time, which makes getDownloadProbeTime nonzero from then on.
     */
    fun markDownloadProbeDone() = preferences.edit { putLong("download_probe_time", getRealTimestampViaCache()) }

    /** When the event was last sent, 0 if never. */
    fun getLastHashtagActionSentTime(event: EUserActions): Long = preferences.getLong("event_${event.value}", 0L)

    /**
     * One key per event value, holding the time this call ran.
     */
    fun saveEvent(event: EUserActions) = preferences.edit { putLong("event_${event.value}", getRealTimestampViaCache()) }

    fun getAppStartCachedLastTime(): Long = preferences.getLong("app_start_cached_time", 0L)

    fun setAppStartCachedLastTime(time: Long) = preferences.edit { putLong("app_start_cached_time", time) }

    fun getCurrentConfigStamp(): Long = getRealTimestampViaCache()

    fun setLastConfigStamp(stamp: Long) = preferences.edit { putLong("last_config_stamp", stamp) }

    fun getRemoteConfigVersion(): Int = preferences.getInt("remote_config_version", 0)

    fun setRemoteConfigVersion(version: Int) = preferences.edit { putInt("remote_config_version", version) }

    fun isRemoteConfigFetchForced(): Boolean = preferences.getBoolean("remote_config_forced", false)

    fun setRemoteConfigFetchForced(forced: Boolean) = preferences.edit { putBoolean("remote_config_forced", forced) }

    fun setRegisteredFcmToken(token: String) = preferences.edit { putString("fcm_token", token) }

    fun isAlarmScheduled(): Boolean = preferences.getBoolean("alarm_scheduled", false)

    fun setAlarmScheduled(scheduled: Boolean) = preferences.edit { putBoolean("alarm_scheduled", scheduled) }

    /** How many reminder notifications have been shown. */
    fun getNotificationCount(): Int = preferences.getInt("notification_count", 0)

    fun addNotificationCount() = preferences.edit { putInt("notification_count", getNotificationCount() + 1) }

    @JvmStatic
    fun isChannelsCreated(): Boolean = preferences.getBoolean("channels_created", false)

    @JvmStatic
    fun markChannelsCreated() = preferences.edit { putBoolean("channels_created", true) }

    /** 0 until the bundled quotes are in the database, then the time they were loaded. */
    fun getOfflineQuoteDataSet(): Long = preferences.getLong("offline_quotes", 0L)

    fun markOfflineQuoteDataSetLoaded() = preferences.edit { putLong("offline_quotes", getRealTimestampViaCache()) }

    /** 0 until the bundled tags are in the database, then the time they were loaded. */
    fun getOfflineWordDataSet(): Long = preferences.getLong("offline_words", 0L)

    fun markOfflineWordDataSetLoaded() = preferences.edit { putLong("offline_words", getRealTimestampViaCache()) }

    /** How many times the popup or overlay with this key has been shown. */
    @JvmStatic
    fun getShownCount(key: String): Int = preferences.getInt("shown_$key", 0)

    @JvmStatic
    fun markUpdateShown(key: String) = preferences.edit { putInt("shown_$key", getShownCount(key) + 1) }

    @JvmStatic
    fun isOneTimeShown(key: String): Boolean = preferences.getBoolean("one_time_$key", false)

    @JvmStatic
    fun markOneTimeShown(key: String) = preferences.edit { putBoolean("one_time_$key", true) }

    fun loadSavedTags(): List<String> = getList("saved_tags")

    fun storeSavedTags(tags: List<String>) = putList("saved_tags", tags)

    /** The ids of the fonts the user saved, in the order saved. */
    fun savedIds(): List<String> = getList("saved_font_ids")

    /**
     * Removes any earlier copy before appending, so an id appears once and re-adding moves it to
     * the end. For example, [a, b, c] plus a gives [b, c, a].
     */
    fun addSavedId(id: String) = putList("saved_font_ids", savedIds() - id + id)

    fun removeSavedId(id: String) = putList("saved_font_ids", savedIds() - id)

    fun getSavedEmojis(): List<String> = getList("saved_emojis")

    /**
     * Same move-to-end rule as addSavedId.
     */
    fun saveEmoji(emoji: String) = putList("saved_emojis", getSavedEmojis() - emoji + emoji)

    fun removeSavedEmoji(emoji: String) = putList("saved_emojis", getSavedEmojis() - emoji)

    fun currentDateText(): String = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date())

    /**
     * Lists are stored as one newline-joined string, so items must not contain a newline. Empty
     * items are dropped on reading, and a missing key gives an empty list.
     */
    private fun getList(key: String): List<String> =
        preferences.getString(key, null)?.split("\n")?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * An empty list is stored as an empty string, which reads back as an empty list.
     */
    private fun putList(key: String, list: List<String>) = preferences.edit { putString(key, list.joinToString("\n")) }
}
