/*
 * Shows a waiting screen while an AI request built from the saved profile runs, then either opens
 * the result screen or shows an error with a continue button. In MAIN mode, onSetupView starts a
 * coroutine that builds one request type from the profile's creation type, stores the request and
 * its result, and flags the view model, whose observer then doubles `speed`. When the profile's
 * steps are done, summary rows are added one at a time through the main-thread handler while a
 * 10-second countdown drives the progress bar, both paced by `speed`. endCallback runs once,
 * guarded by `finished`, and branches on whether an error-free result is stored.
 */
package lanrozo.app.activities.step

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.lottie.LottieAnimationView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.appdata.sharedpref.models.ProfileSPData
import lanrozo.app.callables.input.AutoPostWriterInput
import lanrozo.app.callables.input.BioGenerateInput
import lanrozo.app.callables.input.CaptionToTagInput
import lanrozo.app.callables.input.GPTResultData
import lanrozo.app.callables.input.IdeaGenerateInput
import lanrozo.app.callables.input.AiRequestInput
import lanrozo.app.customview.StepInfoView
import lanrozo.app.enums.Languages
import lanrozo.app.enums.StepCreateType
import lanrozo.app.enums.StepsMode
import lanrozo.app.util.Analytics
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.DimensionUtils
import kotlinx.coroutines.launch
import viewmodels.StepsResultViewModel
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class StepsResultActivity : BaseActivity() {
    /**
     * Read once in onSetupView; supplies the request parameters, the summary rows and the
     * analytics fields.
     */
    private lateinit var profile: ProfileSPData
    private lateinit var stepsMode: StepsMode

    /**
     * Written by the generation coroutine; stays null until then, and endCallback treats null as a
     * failure.
     */
    private var gptResult: GPTResultData? = null
    /**
     * Kept so the success branch of endCallback can turn the result text into a saved entity.
     */
    private var generator: AiRequestInput? = null

    private lateinit var tvPreparing: TextView
    private lateinit var lyItems: LinearLayoutCompat
    private lateinit var lyItemsScroll: View
    private lateinit var tvProgress: TextView
    private lateinit var tvError: TextView
    private lateinit var progress: ProgressBar
    private var timer: CountDownTimer? = null
    private lateinit var btContinue: Button
    private lateinit var lottieView: LottieAnimationView

    /**
     * Must be assigned before startProgressTimer runs or the direct call in the else branch, since
     * both invoke it.
     */
    private lateinit var endCallback: () -> Unit
    /**
     * Ensures endCallback runs at most once across onTick, onFinish and the direct call.
     */
    private var finished: Boolean = false

    /**
     * Only ever rises, so the bar never moves backwards.
     */
    private var progressValue = 0

    val viewModel: StepsResultViewModel by viewModels()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 1.0 until the result is loaded, then 2.0; read afresh at every schedule and tick, so the
     * change takes effect mid-animation.
     */
    private var speed = 1.0

    /**
     * The first row appears at once, later rows after 1000/speed ms: 1000 ms at speed 1, 500 ms at
     * speed 2.
     */
    private fun showItemsDelayed(items: List<StepInfoView>, idx: Int) {
        handler.postDelayed({
            addItemAt(items, idx)
        }, if (idx == 0) 0L else (1000.0 / speed).toLong())
    }

    /**
     * Each added row schedules the next until the last, so the list must hold at least one row
     * because items[0] is read.
     */
    private fun addItemAt(items: List<StepInfoView>, idx: Int) {
        lyItems.addView(items[idx])
        items[idx].setAnimationLoading(delayMillis = (1000.0 / speed).toLong())
        if (idx != items.size - 1) {
            showItemsDelayed(items, idx + 1)
        }
    }

    // Maps the scaled elapsed time to a percentage in 0..100
    private fun computeProgress(t: Long) = min(100.0, max(0.0, -147.784701 / (1 + (t / 7650.368).pow(2.66054)) + 150.345)).toInt()

    /**
     * Counts down 10 s in 50 ms ticks; each tick's elapsed time is scaled by speed/1.2 and summed
     * into realTime, which computeProgress turns into a percentage.
     */
    private fun startProgressTimer() {
        // Starts at the full duration so the first tick's delta is the time since the countdown
        // began.
        var lastMillisLeft: Long = 1000L * 10
        var realTime = 0L

        timer = object : CountDownTimer(10000L, 50L) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isFinishing) {
                    val time = lastMillisLeft - millisUntilFinished
                    lastMillisLeft = millisUntilFinished
                    // A 50 ms tick adds 41 ms at speed 1 (50 × 0.833, truncated) and 83 ms at
                    // speed 2, so the curve advances about twice as fast once the result arrives.
                    realTime += (time * (speed / 1.2)).toLong()
                    val newVal = computeProgress(realTime)
                    if (progressValue < newVal) {
                        progressValue = newVal
                        progress.progress = progressValue
                        tvProgress.text = getString(R.string.str_percentage, progressValue)
                    }
                    // Reaching 100 before the countdown ends finishes the wait early.
                    if (newVal == 100) {
                        if (!finished) {
                            endCallback()
                            finished = true
                        }
                    }
                }
            }

            // After the full 10 s the bar is forced to 100 and the callback runs if no tick
            // reached 100, so the wait never outlasts the countdown.
            override fun onFinish() {
                if (!isFinishing) {
                    progressValue = 100
                    progress.progress = progressValue
                    tvProgress.text = getString(R.string.str_percentage, progressValue)
                    if (!finished) {
                        endCallback()
                        finished = true
                    }
                }
            }
        }.start()
    }

    override fun onSetupView(bundle: Bundle?) {
        super.onSetupView(bundle)
        setContentView(R.layout.activity_step_results)

        profile = App.instance.dataProvider.profile

        // A missing or unmatched extra falls back to MAIN; in any other mode gptResult stays null,
        // which endCallback handles as the error branch.
        stepsMode = StepsMode.values().firstOrNull { it.value == intent.getStringExtra("INTENT_STEPS_MODE") } ?: StepsMode.MAIN

        if (stepsMode == StepsMode.MAIN) {
            App.instance.appScope.launch {
                // The prompt joins the localized topic label with the topic titles, then prefixes
                // the user label and user type title.
                val q_topic = getString(R.string.step_q_topic) + ": " + profile.socialTopics.map { getString(it.title) }.joinToString() + "."
                val q_user = getString(R.string.step_q_user) + ": " + getString(profile.userType.title) + "; " + q_topic
                // Matches the device language code, otherwise takes the English entry.
                val language = Languages.values().find { GeneralUtil.getLanguageCode() == it.langCode }
                    ?: Languages.values().find { it.id == Languages.ENGLISH.id }

                // One request class per creation type; every one gets q_user as its text and the
                // profile's platforms.
                val generator: AiRequestInput = when (profile.stepCreateType) {
                    StepCreateType.POST -> AutoPostWriterInput(
                        outputLanguage = language!!,
                        platform = profile.platforms,
                        tone = profile.writingTone,
                        length = profile.postLength,
                        withEmojis = false,
                        withHashtags = true,
                        text = q_user,
                        image = null,
                    )
                    StepCreateType.TAG -> CaptionToTagInput(language = language!!, socialPlatforms = profile.platforms, tagCount = 20, content = q_user, imageData = null)
                    StepCreateType.IDEA -> IdeaGenerateInput(language = language!!, platform = profile.platforms, text = q_user)
                    StepCreateType.BIO -> BioGenerateInput(
                        language!!,
                        profile.platforms,
                        profile.writingTone,
                        profile.postLength,
                        null,
                        true,
                        q_user,
                    )
                }

                this@StepsResultActivity.generator = generator
                // The generator is stored first because the success branch of endCallback calls it
                // to build the saved entity.
                gptResult = this@StepsResultActivity.generator!!.getResult()
                // The observer at the end of onSetupView reacts by raising speed.
                viewModel.resultLoaded.value = true
            }
        }

        // Fixed dp sizes converted to pixels so they can be compared with the screen height.
        val toolbarHeight = DimensionUtils.dpToPx(88)
        val progressBarSize = DimensionUtils.dpToPx(160)
        val lottieSize = DimensionUtils.dpToPx(200)
        val itemsMinHeight = DimensionUtils.dpToPx(240)
        val bottomButtonHeight = DimensionUtils.dpToPx(100)
        val deviceHeight = DimensionUtils.getScreenHeight()

        tvPreparing = findViewById(R.id.tv_preparing)
        lyItems = findViewById(R.id.ly_items)
        btContinue = findViewById(R.id.bt_continue)
        tvProgress = findViewById(R.id.tv_progress)
        progress = findViewById(R.id.progressBar3)
        lottieView = findViewById(R.id.iv_image_intro)
        tvError = findViewById(R.id.tv_error)
        lyItemsScroll = findViewById(R.id.ly_items_scroll)

        progressValue = 0
        progress.progress = progressValue
        tvProgress.text = getString(R.string.str_percentage, progressValue)

        btContinue.visibility = View.GONE
        progress.visibility = View.VISIBLE
        tvProgress.visibility = View.VISIBLE
        tvError.visibility = View.GONE
        lyItemsScroll.visibility = View.VISIBLE

        // No stored result or a non-blank error shows the error text, hides the rows, logs a
        // failed setup and reveals a button that returns RESULT_OK and finishes.
        endCallback = {
            if (gptResult == null || gptResult?.error?.isNotBlank() == true) {
                tvError.visibility = View.VISIBLE
                lyItemsScroll.visibility = View.GONE
                tvPreparing.visibility = View.INVISIBLE
                Analytics.logSetupCompleted(
                    platforms = profile.platforms,
                    userType = profile.userType,
                    postLengthEnum = profile.postLength,
                    writingToneEnum = profile.writingTone,
                    topics = profile.socialTopics,
                    type = profile.stepCreateType,
                    isSuccess = false,
                )

                btContinue.visibility = View.VISIBLE
                progress.visibility = View.GONE
                tvProgress.visibility = View.GONE
                btContinue.setOnClickListener {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            } else {
                // A null result text is saved as an empty string.
                val savedData = generator!!.toSavedDataEntity(gptResult?.text ?: "")
                Analytics.logSetupCompleted(
                    platforms = profile.platforms,
                    userType = profile.userType,
                    postLengthEnum = profile.postLength,
                    writingToneEnum = profile.writingTone,
                    topics = profile.socialTopics,
                    type = profile.stepCreateType,
                    isSuccess = true,
                )

                // The insert runs in the app scope; only if this screen is not finishing does it
                // open the result screen with the entity id and the fromSteps flag, then finish.
                App.instance.appScope.launch {
                    App.instance.database.savedDataDao().insert(savedData)
                    if(!isFinishing) {
                        runOnUiThread {
                            val intent = Intent(this@StepsResultActivity, GPTResultActivity::class.java)
                            intent.putExtra("savedDataEntityId", savedData.id)
                            intent.putExtra("fromSteps", true)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        }

        var progressBarSizeLocal = progressBarSize
        var lottieSizeLocal = lottieSize

        // Shrinks when the fixed parts exceed the screen: 88 + 160 + 240 + 100 = 588 dp, so a 560
        // dp screen gets a 130 dp progress area and a 162 dp animation, while a 640 dp screen
        // keeps the defaults.
        if (deviceHeight - (toolbarHeight + progressBarSizeLocal + itemsMinHeight + bottomButtonHeight) < 0) {
            progressBarSizeLocal = DimensionUtils.dpToPx(130)
            lottieSizeLocal = DimensionUtils.dpToPx(162)
        }

        // Counts how many 40 dp rows fit between toolbar, progress area and button; for a 640 dp
        // screen with default sizes, 640 − 88 − 160 − 100 = 292 dp gives 7.
        val lottieTopTopSizeForItem = (deviceHeight - toolbarHeight - progressBarSizeLocal - bottomButtonHeight) / DimensionUtils.dpToPx(40)
        // Only a profile with finished steps gets the animated summary and timer.
        if (profile.stepsDone) {
            tvPreparing.text = Html.fromHtml(
                when (profile.stepCreateType) {
                    StepCreateType.POST -> getString(R.string.step_preparing_text_post)
                    StepCreateType.TAG -> getString(R.string.step_preparing_text_tag)
                    StepCreateType.IDEA -> getString(R.string.step_preparing_text_idea)
                    StepCreateType.BIO -> getString(R.string.step_preparing_text_bio)
                },
                Html.FROM_HTML_MODE_COMPACT,
            )
            val itemDefaultPlatforms = StepInfoView(this).apply {
                setInfo(getString(R.string.social_media), profile.platforms.title, R.drawable.step_platform)
            }
            val itemDefaultUser = StepInfoView(this).apply {
                setInfo(getString(R.string.user_type), getString(profile.userType.title), R.drawable.step_user)
            }
            val itemDefaultLength = StepInfoView(this).apply {
                setInfo(getString(R.string.length), getString(profile.postLength.text), R.drawable.step_length)
            }
            val itemDefaultTone = StepInfoView(this).apply {
                setInfo(getString(R.string.writing_tone), getString(profile.writingTone.text), R.drawable.step_tone)
            }
            val itemDefaultTopic = StepInfoView(this).apply {
                setInfo(getString(R.string.topics), profile.socialTopics.map { getString(it.title) }.joinToString(), R.drawable.step_topic)
            }
            // With fewer than 6 rows of room the creation-type row is dropped, leaving five rows.
            val itemDefaultGenerate = if (lottieTopTopSizeForItem < 6) {
                null
            } else {
                StepInfoView(this).apply {
                    setInfo(getString(R.string.type_word), getString(profile.stepCreateType.titleShort), R.drawable.step_generate)
                }
            }

            val listItems = listOfNotNull(
                itemDefaultPlatforms, itemDefaultUser, itemDefaultLength,
                itemDefaultTone, itemDefaultTopic, itemDefaultGenerate,
            )

            // Cleared first so rows are never duplicated, then the first row is scheduled.
            lyItems.removeAllViews()
            showItemsDelayed(listItems, 0)
            startProgressTimer()

            // The animation's height follows the progress area size while its width uses the
            // animation size.
            val params: ViewGroup.LayoutParams = lottieView.layoutParams
            params.height = progressBarSizeLocal
            params.width = lottieSizeLocal
            lottieView.layoutParams = params

            // Unless exactly 9 rows fit, the list height is cut to whole 40 dp rows, e.g. about
            // 292 dp becomes 280 dp.
            if (lottieTopTopSizeForItem != 9) {
                val params = lyItems.layoutParams
                val rest = DimensionUtils.pxToDp(deviceHeight - toolbarHeight - bottomButtonHeight - progressBarSizeLocal)
                params.height = DimensionUtils.dpToPx(rest - (rest % 40))
                lyItems.layoutParams = params
            }
        } else {
            // Without finished steps there is no toolbar, list or timer; endCallback runs at once,
            // so the branch depends on whatever result is stored at this moment, and finished
            // stops any later call.
            getToolbar().visibility = View.GONE
            endCallback()
            finished = true
        }

        // When the view model reports a loaded result, rows and progress run at double pace.
        viewModel.resultLoaded.observe(this) {
            if(it) {
                speed = 2.0
            }
        }
    }

    /**
     * Back presses are ignored, so leaving goes through the continue button or the result screen.
     */
    override fun onBackPressed() {
        // disable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the countdown and drops all pending row posts so no callback touches views after
     * destruction.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
