package lanrozo.app

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.review.ReviewPrompter
import androidx.work.Configuration
import app.prefs.AppDataProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lanrozo.app.appdata.room.AppDatabase
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.RemoteConfig

/**
 * The application and the one place its services are reached from: `App.instance`.
 */
class App : Application(), Configuration.Provider {

    val executors = AppExecutors()
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val database: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    val dataProvider get() = AppDataProvider
    val tagRepository get() = TagRepository
    lateinit var functions: FirebaseFunctions
    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var analytics: FirebaseAnalytics

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        functions = FirebaseFunctions.getInstance()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)
    }

    /** Shows the app in the language with the given code from now on. */
    fun changeLanguage(langCode: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(langCode))
    }

    /** Shows the Play review card when the remote "rateUsConfigs" limits allow it. */
    fun requestReview(activity: Activity) {
        val limits = RemoteConfig.getRateUsConfigs()
        ReviewPrompter.getOrCreate({ this }, limits.minDays, limits.minOpenTimes, limits.minDaysBetweenShows)
            .requestReview(activity)
    }

    companion object {
        lateinit var instance: App
    }
}
