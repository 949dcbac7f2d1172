/*
 * Holds the app-wide services. onCreate stores the singleton in instance, gets the Firebase
 * Functions, Remote Config and Analytics handles, sets the Remote Config defaults, applies the
 * saved dark/light mode and counts an app open. Everything else reads those fields, so
 * App.instance, functions, remoteConfig and analytics must not be used before onCreate has run.
 * appScope runs on the main thread under a SupervisorJob, so one failing coroutine does not cancel
 * the others. Screens call startBackgroundJobs, handleCopy, requestReview and changeLanguage, and
 * socAnalytics is first reached through startBackgroundJobs.
 */
package lanrozo.app

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.review.ReviewPrompter
import billing.BillingManager
import androidx.work.Configuration
import app.prefs.AppDataProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.AppDatabase
import lanrozo.app.callables.CallableServices
import lanrozo.app.customview.CopySummaryBottomSheet
import lanrozo.app.enums.EUserActions
import lanrozo.app.notification.NotificationChannels
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.AlarmScheduler
import lanrozo.app.util.DeviceRegistration
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfig
import quanovel.app.CheckEventLoggedProvider
import quanovel.app.SocAppAnalytics
import socratepopup.app.prefs.SocRatePrefs

/**
 * The application and the one place its services are reached from: `App.instance`.
 */
class App : Application(), Configuration.Provider {

    val executors = AppExecutors()
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The database is opened on first access, not in onCreate, so start-up does not pay for it.
     */
    val database: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    /**
     * Both getters return the same shared objects on every read; nothing is copied into App.
     */
    val dataProvider get() = AppDataProvider
    val tagRepository get() = TagRepository
    lateinit var functions: FirebaseFunctions
    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var analytics: FirebaseAnalytics

    /**
     * WorkManager reads this through Configuration.Provider; it is the default configuration,
     * built anew on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // instance is set before anything else, so code reached later in onCreate can already use
        // App.instance.
        instance = this
        functions = FirebaseFunctions.getInstance()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // These defaults apply until fetched values are activated. Counts are given as strings,
        // and dailyTagV2 and importantDays are JSON text. The tag regex accepts an optional
        // leading # and captures the letters, digits and underscores after it.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "editCollectionTagRegex" to "#?([\\p{L}\\p{N}_]*)",
                "maxVisibleTagForFreeUsers" to "5",
                "maskedTagVisibleCharsCount" to "3",
                "faqUrl" to "https://company.example/faq",
                "termsOfServiceURL" to "https://company.example/terms",
                "privacyPolicyURL" to "https://company.example/privacy",
                "contactEmail" to "support@company.example",
                "dailyTagV2" to """{"data":[{"header":"Weekend trips","tags":["travel","roadtrip","beach"]},
                    {"header":"Healthy start","tags":["fitness","yoga","health"]},
                    {"header":"Food lovers","tags":["foodie","homemade","coffee"]}]}""",
                "importantDays" to """{"data":[{"dayFormat":"6-21","name":"International Yoga Day","tag":"yoga"},
                    {"dayFormat":"8-19","name":"World Photography Day","tag":"photography"},
                    {"dayFormat":"10-1","name":"International Coffee Day","tag":"coffee"}],"removeData":[]}"""
            )
        )
        analytics = FirebaseAnalytics.getInstance(this)
        // The mode is applied before any activity exists, so the first screen already opens in the
        // saved mode.
        AppCompatDelegate.setDefaultNightMode(GeneralUtil.toNightModeInt(GeneralUtil.getDarkLightMode()))
        // onCreate runs once per process, so this counts one open per process start, not one per
        // screen.
        SocRatePrefs.getInstance(this).countAppOpen()
    }

    /** Shows the app in the language with the given code from now on. */
    fun changeLanguage(langCode: String) {
        // AppCompat keeps this choice and recreates the open activities in the new locale.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(langCode))
    }

    /** Shows the Play review card when the remote "rateUsConfigs" limits allow it. */
    fun requestReview(activity: Activity) {
        val limits = RemoteConfig.getRateUsConfigs()
        // The limits are read from remote config on every call; the app itself is handed over
        // lazily as a lambda.
        ReviewPrompter.getOrCreate({ this }, limits.minDays, limits.minOpenTimes, limits.minDaysBetweenShows)
            .requestReview(activity)
    }

    /**
     * Copies the tags of the card last asked to copy, no more than its limit, and shows the copy
     * sheet; a copy by a user who is not premium uses one of the free copies, unless its [action]
     * is free.
     */
    fun handleCopy(activity: BaseActivity, action: EUserActions) {
        // Nothing happens when no card has asked to copy; otherwise the value splits into the
        // card's data and the number of its tags to copy.
        val (data, limit) = tagRepository.viewTagSelection.value ?: return
        // Only the counter is bumped here. Whether a copy is allowed at all is decided earlier, by
        // BaseActivity.canPerformAction.
        if (!BillingManager.isPremium() && !action.isFree()) DimensionUtils.addCopiedTags()
        // For example, a card of 8 tags with a limit of 5 copies its first 5 tags, in card order.
        CopySummaryBottomSheet.show(activity, data.list.take(limit).map { it.tag })
    }

    /**
     * The start's background jobs: the notification channels (once), the re-engagement alarm for
     * users who are not premium, the advertising id, device registration, the server's first open
     * time, the reinstall probe, and install-referrer analytics.
     */
    fun startBackgroundJobs(activity: BaseActivity) {
        NotificationChannels.createChannels(activity)
        AlarmScheduler.scheduleAlarm(this)
        GeneralUtil.determineAdvertisingInfo()
        DeviceRegistration.register()
        // These two run on the IO dispatcher, one after the other, in this order; the calls above
        // them run on the calling thread.
        appScope.launch(Dispatchers.IO) {
            GeneralUtil.createDownloadProbeFile()
            GeneralUtil.updateDeviceFirstOpenTimeIfRequired()
        }
        // Reading the property runs its getter, which is what creates the analytics object.
        socAnalytics
    }

    /** The install-referrer and purchase analytics, made on first use. */
    val socAnalytics: SocAppAnalytics
        get() = SocAppAnalytics.getOrCreate({ this }, analytics, null, object : CheckEventLoggedProvider {
            // The lambda answers whether the server has already logged a transaction id, by asking
            // the callable service.
            override suspend fun isEventLogged(transactionId: String) =
                CallableServices.callAnalyticEventLogged(transactionId)
        })

    companion object {
        // Reading instance before onCreate has set it throws UninitializedPropertyAccessException.
        lateinit var instance: App
    }
}
