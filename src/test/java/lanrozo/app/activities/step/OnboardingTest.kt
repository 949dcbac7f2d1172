/*
 * Follows the first-run flow from the splash through every onboarding step to the first generated
 * result and the home screen. Other tests cover the result summary with no answer, the single-step
 * settings mode and the remote-configured walkthrough. Every test starts from a reset and cached
 * profile. Screens are linked by hand: a test takes the intent the previous screen started, builds
 * the next activity from it, and hands results back with receiveResult. Remote config defaults are
 * emptied after each test, so the walkthrough one test sets up does not reach the others.
 */
package lanrozo.app.activities.step

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.onboarding.ToneStepView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.activities.homepage.HomePageActivity
import lanrozo.app.activities.publicpage.SplashActivity
import lanrozo.app.ai.idle
import lanrozo.app.ai.waitUntil
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialMediaUserType
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.SocialTopics
import lanrozo.app.enums.StepCreateType
import lanrozo.app.enums.StepViewEnum
import lanrozo.app.enums.StepsMode
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.RemoteConfigParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Read on every access, so it always returns the profile the app's data provider currently
     * holds.
     */
    private val profile get() = App.instance.dataProvider.profile

    @Before
    fun firstRun() {
        // Puts the profile back to first-run values and caches them, in that order, so stepsDone
        // is false and the splash sends the user into onboarding.
        profile.reset()
        profile.cache()
        // The notification channels and their permission request are NotificationsTest's; without them
        // the splash starts only the screens these tests follow.
        DimensionUtils.markChannelsCreated()
    }

    @After
    fun noRemoteValues() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * Taps a view by id on any activity; used for the continue buttons.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun firstRunWalksTheStepsSavesTheChoicesAndEndsOnHomeAfterTheFirstResult() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val stepsIntent = shadowOf(splash).nextStartedActivity
        assertEquals(StepsActivity::class.java.name, stepsIntent.component?.className)

        val steps = Robolectric.buildActivity(StepsActivity::class.java, stepsIntent).setup().get()
        // One pick for each step that offers a choice; findViewWithTag returns null on the steps
        // that lack a tag, and the ?. skips those, so the same list serves every step.
        val picks = listOf<Any>(SocialPlatforms.TIKTOK, SocialMediaUserType.CREATOR, PostLengthEnum.short_,
            WritingToneEnum.funny, SocialTopics.FOOD, StepCreateType.IDEA)
        val shown = mutableListOf<String>()
        // One pass for each StepViewEnum value; each pass records the shown step's class name,
        // taps any matching picks and presses continue, so the list below fixes the step order.
        repeat(StepViewEnum.values().size) {
            val step = steps.findViewById<ViewGroup>(R.id.ly_step).getChildAt(0)
            shown += step.javaClass.simpleName
            picks.forEach { pick -> step.findViewWithTag<View>(pick)?.performClick() }
            steps.click(R.id.bt_continue)
        }
        assertEquals(listOf("StartStepView", "PlatformStepView", "UserTypeStepView", "LengthStepView",
            "ToneStepView", "TopicStepView", "GenerateStepView"), shown)
        assertTrue(profile.stepsDone)
        assertEquals(SocialPlatforms.TIKTOK, profile.platforms)
        assertEquals(SocialMediaUserType.CREATOR, profile.userType)
        assertEquals(PostLengthEnum.short_, profile.postLength)
        assertEquals(WritingToneEnum.funny, profile.writingTone)
        // The saved topics hold TRAVEL as well as the tapped FOOD, so the saved set is not only
        // the topics tapped here.
        assertEquals(setOf(SocialTopics.TRAVEL, SocialTopics.FOOD), profile.socialTopics.toSet())
        assertEquals(StepCreateType.IDEA, profile.stepCreateType)

        // The request is kept so it can be answered later through receiveResult; the same start
        // also sits in the plain started-activity queue, which is checked next.
        val resultRequest = shadowOf(steps).nextStartedActivityForResult.intent
        assertEquals(StepsResultActivity::class.java.name, shadowOf(steps).nextStartedActivity.component?.className)
        val summary = Robolectric.buildActivity(StepsResultActivity::class.java, resultRequest).setup().get()
        var first: Intent? = null
        // The summary opens the result only after generation finishes on background threads, so
        // the test polls until an intent appears.
        waitUntil { first = shadowOf(summary).nextStartedActivity; first != null }
        assertEquals(GPTResultActivity::class.java.name, first!!.component?.className)
        assertTrue(first!!.getBooleanExtra("fromSteps", false))
        // The result screen gets only a saved row id, so the row is loaded from the database to
        // check that its JSON carries the user type and topics built from the choices.
        val row = runBlocking { App.instance.database.savedDataDao().getSavedDataById(first!!.getStringExtra("savedDataEntityId")!!)!! }
        assertTrue(row.jsonData!!, row.jsonData!!.contains("Type of user: Creator; Topics: Travel, Food."))
        assertTrue(summary.findViewById<ViewGroup>(R.id.ly_items).childCount >= 5)

        val result = Robolectric.buildActivity(GPTResultActivity::class.java, first).setup().get()
        idle()
        // Continue on the result screen ends it with RESULT_OK; handing that result back to the
        // steps screen makes it start home and finish itself.
        result.click(R.id.bt_continue)
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)

        shadowOf(steps).receiveResult(resultRequest, Activity.RESULT_OK, Intent())
        assertEquals(HomePageActivity::class.java.name, shadowOf(steps).nextStartedActivity.component?.className)
        assertTrue(steps.isFinishing)
    }

    @Test
    fun firstResultWithNoAnswerShowsTheErrorAndContinueReturnsToTheStart() {
        // Built with no intent, so the summary has no answer to show: the error text is visible
        // and continue still ends it with RESULT_OK.
        val summary = Robolectric.buildActivity(StepsResultActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, summary.findViewById<View>(R.id.tv_error).visibility)
        summary.click(R.id.bt_continue)
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
        assertTrue(summary.isFinishing)
    }

    @Test
    fun settingsModeOpensTheOneStepSavesTheNewChoiceAndCloses() {
        // With onboarding done, the array holding only the tone position in SETTINGS mode shows
        // just the tone step; continue saves the tone and finishes without starting another
        // screen.
        profile.stepsDone = true
        val tone = RemoteConfigParam.StepsInfoParam.readValue().getPositionForStepEnum(StepViewEnum.TONE)
        val intent = Intent(App.instance, StepsActivity::class.java)
            .putExtra("INTENT_STEPS_ARRAY", intArrayOf(tone))
            .putExtra("INTENT_STEPS_MODE", StepsMode.SETTINGS.value)
        val steps = Robolectric.buildActivity(StepsActivity::class.java, intent).setup().get()
        val step = steps.findViewById<ViewGroup>(R.id.ly_step).getChildAt(0)
        assertTrue(step is ToneStepView)

        step.findViewWithTag<View>(WritingToneEnum.professional).performClick()
        steps.click(R.id.bt_continue)
        assertEquals(WritingToneEnum.professional, profile.writingTone)
        assertTrue(steps.isFinishing)
        assertNull(shadowOf(steps).nextStartedActivity)
    }

    @Test
    fun dueWalkthroughPagesAfterTheSplashOnceThenGoesOn() {
        // Two English walkthrough pages are set as remote defaults; the splash shows the first
        // page, one continue moves to the second without leaving, and the next continue opens the
        // steps.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("walkthroughInfoV3" to
            """{"active":true,"id":"w1","items":[{"imageUrl":"default_1","localText":{"en":"Find tags"}},
            {"imageUrl":"default_2","localText":{"en":"Write posts"}}]}"""))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Lets the asynchronous defaults and the splash's posted work run before the first page is
        // read.
        idle()
        assertEquals("Find tags", splash.findViewById<TextView>(R.id.tv_step).text.toString())
        splash.click(R.id.bt_continue)
        idle()
        assertNull(shadowOf(splash).nextStartedActivity)
        splash.click(R.id.bt_continue)
        assertEquals(StepsActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        // A second splash goes straight to the steps, so a walkthrough is shown only once.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(StepsActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
