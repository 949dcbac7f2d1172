/*
 * Sends app events to the analytics instance held by App, each tagged with the same set of user
 * properties. Every public log method first calls logCommonParams, which re-reads premium state,
 * the remote A/B category and the device hash and writes them as user properties. It then logs one
 * named event whose parameters are packed into a Bundle. The object keeps no state of its own, so
 * the methods can be called in any order.
 */
package lanrozo.app.util

import billing.BillingManager
import android.os.Bundle
import app.prefs.AppDataProvider
import lanrozo.app.App
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialMediaUserType
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.SocialTopics
import lanrozo.app.enums.StepCreateType
import lanrozo.app.enums.StepViewEnum
import lanrozo.app.enums.StepsMode
import lanrozo.app.enums.WritingToneEnum
import i1.mY.wlZAYaikhcLA
import u6.AJFx.VeuEj

object Analytics {

    /**
     * Runs at the start of every log method, so the user properties match the state at the moment
     * of each event. All three values are sent as strings; for example, premium true becomes
     * "true".
     */
    fun logCommonParams() {
        val isSubscription = BillingManager.isPremium().toString()
        // A blank or whitespace-only category is reported as "none".
        val audience = RemoteConfigParam.AbTestCategoryParam.readValue().ifBlank { "none" }
        val deviceId = AppDataProvider.userContext.deviceIdHash.toString()
        App.instance.analytics.setUserProperty("prm_is_subs_active", isSubscription)
        App.instance.analytics.setUserProperty("prm_device_id", deviceId)
        App.instance.analytics.setUserProperty(VeuEj.DFvwFQEnrwldP, audience)


        // Passing null clears any user ID set on the analytics instance.
        App.instance.analytics.setUserId(null)
    }

    fun logSetupCompleted(
        platforms: SocialPlatforms,
        userType: SocialMediaUserType,
        postLengthEnum: PostLengthEnum,
        writingToneEnum: WritingToneEnum,
        topics: List<SocialTopics>,
        type: StepCreateType,
        isSuccess: Boolean,
    ) {
        this.logCommonParams()
        App.instance.analytics.logEvent("setup_completed", Bundle().apply {
            putString("platform", platforms.valueName)
            putString("user_type", userType.value)
            putString("output_length", postLengthEnum.id)
            putString("writing_tone", writingToneEnum.id)
            // Topics are joined with the default ", " separator of joinToString, so topics with
            // values a and b become "a, b". An empty list gives an empty string.
            putString("topics", topics.map { it.value }.joinToString())
            putString("tool", type.value)
            putString("is_success", isSuccess.toString())
        })
    }


    fun logStepOpen(step: StepViewEnum, stepsMode: StepsMode) {
        this.logCommonParams()
        App.instance.analytics.logEvent("step_open", Bundle().apply {
            putString("step", step.value)
            putString("step_mode", stepsMode.value)
        })
    }

    fun logStepClose(
        step: StepViewEnum, stepsMode: StepsMode, actionDurationMillis: Long, success: Boolean
    ) {
        this.logCommonParams()
        App.instance.analytics.logEvent("step_close", Bundle().apply {
            putString("step", step.value)
            putString("step_mode", stepsMode.value)
            putString(wlZAYaikhcLA.Xqi, success.toString())
            // Duration is stored as a long number, while the other parameters of this event are
            // strings.
            putLong("duration_ms", actionDurationMillis)
        })
    }

    fun logBuyProOpen(from: String, isIntroductory: Boolean) {
        this.logCommonParams()
        App.instance.analytics.logEvent("buy_pro_open", Bundle().apply {
            putString("from", from)
            putString("is_introductory", isIntroductory.toString())
        })
    }

    fun logBuyProClose(from: String, isIntroductory: Boolean, isSubscription: Boolean) {
        this.logCommonParams()
        App.instance.analytics.logEvent("buy_pro_close", Bundle().apply {
            putString("from", from)
            putString("is_introductory", isIntroductory.toString())
            putString("is_subscribed", isSubscription.toString())
        })
    }


    fun logWinbackNotify(
        isCancellation: Boolean,
        hasCancellation: Boolean,
        hasWinback: Boolean,
        discount: Int,
        trial: Int,
    ) {
        this.logCommonParams()
        App.instance.analytics.logEvent("winback_notify", Bundle().apply {
            // Flags become 1 or 0 longs and the Int discount and trial are widened to long, so
            // every parameter of this event is numeric.
            putLong("isCancellation", if (isCancellation) 1 else 0)
            putLong("hasCancellation", if (hasCancellation) 1 else 0)
            putLong("hasWinback", if (hasWinback) 1 else 0)
            putLong("discount", discount.toLong())
            putLong("trial", trial.toLong())
        })
    }

}
