package lanrozo.app.activities.publicpage

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import hashtagmanager.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.appdata.room.tables.Quotes
import lanrozo.app.appdata.room.tables.Words
import lanrozo.app.callables.CallableUtil
import lanrozo.app.models.SplashPopup
import lanrozo.app.util.IntentHelper
import lanrozo.app.util.RemoteConfig

/**
 * The launcher: shows the remote splash popup when one is due, refreshes the app-start data,
 * then opens the home screen with the notification extras it was given.
 */
class SplashActivity : BaseActivity() {

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_splash)
        App.instance.startBackgroundJobs(this)
        App.instance.appScope.launch { CallableUtil.getAndSaveAppInitialData(false) }
        App.instance.appScope.launch(Dispatchers.IO) {
            Quotes.initialize()
            Words.initialize()
        }
        val popup = RemoteConfig.getSplashPopup()
        if (popup != null && popup.isConsistent) showPopup(popup) else openNext()
    }

    private fun showPopup(popup: SplashPopup) {
        val builder = AlertDialog.Builder(this)
            .setMessage(popup.message)
            .setCancelable(false)
            .setPositiveButton(popup.positiveButton) { _, _ -> onPositive(popup) }
        if (!popup.negativeButton.isNullOrEmpty()) {
            builder.setNegativeButton(popup.negativeButton) { _, _ ->
                if (popup.negativeAction == SplashPopup.NEGATIVE_CLOSE) finish() else openNext()
            }
        }
        builder.show()
    }

    private fun onPositive(popup: SplashPopup) {
        when (popup.type) {
            SplashPopup.FORCE_UPDATE -> {
                IntentHelper.rateApp(this)
                finish()
            }
            SplashPopup.OPTIONAL_UPDATE -> {
                IntentHelper.rateApp(this)
                openNext()
            }
            SplashPopup.PLAY_STORE -> {
                IntentHelper.openStoreListing(this, popup.playStorePackage)
                finish()
            }
            SplashPopup.OPEN_URL -> {
                IntentHelper.openUrl(this, popup.url)
                finish()
            }
            SplashPopup.APP_CLOSED -> finish()
            else -> openNext()
        }
    }

    private fun openNext() {
        val next = Intent(this, HomePageActivity::class.java)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
