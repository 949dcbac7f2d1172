/*
 * Tracks its place as index into steps, the list of step positions taken from the intent or from
 * the mode's default. showStep, next and Back all move through that list and skip positions for
 * which the remote steps info gives no view. Each step logs when it opens and when it closes, with
 * the time it was open and whether its choice was saved. Going past the last position calls done,
 * which either closes the screen or marks onboarding as done and opens the result screen.
 */
package lanrozo.app.activities.step

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.onboarding.BaseStepView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.enums.StepsMode
import lanrozo.app.util.Analytics
import lanrozo.app.util.RemoteConfigParam

/**
 * Shows the onboarding steps one at a time; Continue saves the step's choice and moves on.
 * MAIN (first run): every step of the remote order, then the first result, then the home screen.
 * SETTINGS: only the step positions in "INTENT_STEPS_ARRAY", then the screen closes.
 */
class StepsActivity : BaseActivity() {
    private lateinit var stepsMode: StepsMode
    private lateinit var steps: List<Int>
    private lateinit var lyStep: ViewGroup
    /**
     * The remote steps info is read once, when the activity is constructed, and used for the whole
     * run.
     */
    private val stepsInfo = RemoteConfigParam.StepsInfoParam.readValue()
    private var index = 0
    private var stepView: BaseStepView? = null
    private var openedAt = 0L

    // The first-result screens end with Continue or back; either way onboarding is over.
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { openHome() }

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_steps)
        // A missing or unknown mode string falls back to MAIN.
        stepsMode = StepsMode.values().firstOrNull { it.value == intent.getStringExtra("INTENT_STEPS_MODE") } ?: StepsMode.MAIN
        steps = intent.getIntArrayExtra("INTENT_STEPS_ARRAY")?.toList() ?: stepsMode.stepsArray
        lyStep = findViewById(R.id.ly_step)
        findViewById<View>(R.id.bt_continue).setOnClickListener { next() }
        showStep(0)
    }

    /** Shows the step at [position] of [steps], skipping positions the remote order doesn't name. */
    private fun showStep(position: Int) {
        if (position >= steps.size) return done()
        // Skipping happens by recursion. For example, with steps [4, 7, 9] and no view for 7,
        // showStep(1) moves on to show 9; if nothing is left, done runs.
        val view = stepsInfo.getStepViewForPosition(steps[position], this) ?: return showStep(position + 1)
        index = position
        stepView = view
        lyStep.removeAllViews()
        lyStep.addView(view)
        openedAt = SystemClock.elapsedRealtime()
        // The !! assumes that an enum exists whenever a view was found for that position.
        Analytics.logStepOpen(stepsInfo.getStepViewEnum(steps[position])!!, stepsMode)
    }

    private fun next() {
        val view = stepView ?: return
        // If saveSelection returns false, the step stays on screen; its close is still logged,
        // with saved false.
        val saved = view.saveSelection()
        Analytics.logStepClose(stepsInfo.getStepViewEnum(steps[index])!!, stepsMode, SystemClock.elapsedRealtime() - openedAt, saved)
        if (saved) showStep(index + 1)
    }

    private fun done() {
        // Clearing stepView makes Continue do nothing and lets Back leave the screen.
        stepView = null
        if (stepsMode == StepsMode.SETTINGS) return finish()
        val profile = App.instance.dataProvider.profile
        // The flag is cached before the result screen opens, so the next launch goes straight to
        // home.
        profile.stepsDone = true
        profile.cache()
        resultLauncher.launch(Intent(this, StepsResultActivity::class.java).putExtra("INTENT_STEPS_MODE", stepsMode.value))
    }

    private fun openHome() {
        val home = Intent(this, HomePageActivity::class.java)
        intent.extras?.let { home.putExtras(it) }
        startActivity(home)
        finish()
    }

    override fun onBackPressed() {
        // Example: at index 3 with no view for position 2, Back shows position 1; at the first
        // shown step, it leaves.
        val previous = if (stepView != null) previousStep() else -1
        if (previous >= 0) showStep(previous) else super.onBackPressed()
    }

    /** The nearest position before [index] that the remote order names, or -1 if there is none. */
    private fun previousStep(): Int =
        (index - 1 downTo 0).firstOrNull { stepsInfo.getStepViewEnum(steps[it]) != null } ?: -1
}
