package lanrozo.app.activities.publicpage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.walkthrough.ui.WalkthroughFragment
import hashtagmanager.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.step.StepsActivity
import lanrozo.app.appdata.room.tables.Quotes
import lanrozo.app.appdata.room.tables.Words
import lanrozo.app.callables.CallableUtil
import lanrozo.app.models.SplashPopup
import lanrozo.app.models.WalkthroughInfoContainer
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.IntentHelper
import lanrozo.app.util.RemoteConfig
import lanrozo.app.util.RemoteConfigManager
import lanrozo.app.util.RemoteConfigParam

/**
 * The launcher: shows the remote splash popup when one is due, refreshes the app-start data,
 * then the walkthrough when due, and opens onboarding on a first run or else the home screen, with
 * the notification extras it was given.
 */
class SplashActivity : BaseActivity() {

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_splash)
        RemoteConfigManager.refresh()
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
        val walkthrough = RemoteConfigParam.WalkthroughInfoParam.readValue()
        if (walkthrough.showableAfterSplash()) return showWalkthrough(walkthrough)
        val next = Intent(this, if (App.instance.dataProvider.profile.stepsDone) HomePageActivity::class.java else StepsActivity::class.java)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    /** Pages through the walkthrough, once per walkthrough id; its last page goes on to the next screen. */
    private fun showWalkthrough(walkthrough: WalkthroughInfoContainer) {
        DimensionUtils.markOneTimeShown(walkthrough.id)
        setContentView(R.layout.activity_walkthrough)
        val pager = findViewById<ViewPager2>(R.id.pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = walkthrough.items.size

            override fun createFragment(position: Int) = WalkthroughFragment.newInstance(walkthrough.items[position], position)
        }
        findViewById<View>(R.id.bt_continue).setOnClickListener {
            if (pager.currentItem < walkthrough.items.size - 1) pager.currentItem += 1 else openNext()
        }
    }
}
