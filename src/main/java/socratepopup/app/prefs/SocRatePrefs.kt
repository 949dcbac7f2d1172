/*
 * Keeps review-prompt values in the private "soc_rate_prefs" file through one cached instance.
 * getInstance stamps the install time when the file lacks it, countAppOpen increments the open
 * counter, and setLastShownTime records the current time.
 */
package socratepopup.app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * What the review prompt keeps between runs: when the app was first seen, how often it was
 * opened and when the prompt was last shown (0 = never).
 */
class SocRatePrefs private constructor(private val prefs: SharedPreferences) {

    val installTime: Long
        get() = prefs.getLong(INSTALL_TIME, 0L)

    val appOpenTimes: Int
        get() = prefs.getInt(APP_OPEN_TIMES, 0)

    /**
     * Stays 0 until setLastShownTime first runs.
     */
    val lastShownTime: Long
        get() = prefs.getLong(LAST_SHOWN_TIME, 0L)

    fun setLastShownTime() {
        prefs.edit().putLong(LAST_SHOWN_TIME, System.currentTimeMillis()).apply()
    }

    /** Counts one more start of the app. */
    fun countAppOpen() {
        // A read-then-write: the current count comes from appOpenTimes, so 4 is stored as 5.
        prefs.edit().putInt(APP_OPEN_TIMES, appOpenTimes + 1).apply()
    }

    companion object {
        private const val INSTALL_TIME = "install_time"
        private const val APP_OPEN_TIMES = "app_open_times"
        private const val LAST_SHOWN_TIME = "last_shown_time"
        /**
         * Caches the first instance; later calls return it and ignore their context.
         */
        private var instance: SocRatePrefs? = null

        /** The first call stores the install time. */
        fun getInstance(context: Context): SocRatePrefs = instance ?: SocRatePrefs(
            context.getSharedPreferences("soc_rate_prefs", Context.MODE_PRIVATE).also {
                // The contains check keeps the first install time across restarts.
                if (!it.contains(INSTALL_TIME)) it.edit().putLong(INSTALL_TIME, System.currentTimeMillis()).apply()
            }
        ).also { instance = it }
    }
}
