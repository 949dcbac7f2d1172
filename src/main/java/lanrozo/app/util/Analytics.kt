package lanrozo.app.util

import billing.BillingManager
import data.AppDataProvider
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
import j6.a_2
import u6.AJFx.VeuEj

object Analytics {

    /**
     * Refreshed before every event so that subscription state, device hash and audience are
     * current when the event is logged.
     */
    fun logCommonParams() {
        val isSubscription = BillingManager.isPremium().toString()
        // A blank A/B category is recorded as "none" so the property is never empty.
        val audience = RemoteConfigParam.AbTestCategoryParam.readValue().ifBlank { "none" }
        val deviceId = AppDataProvider.getDeviceInfo().getDeviceIdHash().toString()
        App.instance.analytics.setUserProperty("prm_is_subs_active", isSubscription)
        App.instance.analytics.setUserProperty("prm_device_id", deviceId)
        App.instance.analytics.setUserProperty(VeuEj.DFvwFQEnrwldP, audience)


        App.instance.analytics.b(null)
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
        // Common properties are set first so they apply to this event.
        this.logCommonParams()
        App.instance.analytics.logEvent("setup_completed", a_2().apply {
            c("platform", platforms.valueName)
            c("user_type", userType.value)
            c("output_length", postLengthEnum.id)
            c("writing_tone", writingToneEnum.id)
            // Joined with the default ", " separator, so [a, b] gives "a, b" and an empty list
            // gives "".
            c("topics", topics.map { it.value }.joinToString())
            c("tool", type.value)
            c("is_success", isSuccess.toString())
        }.a())
    }


    fun logStepOpen(step: StepViewEnum, stepsMode: StepsMode) {
        this.logCommonParams()
        App.instance.analytics.logEvent("step_open", a_2().apply {
            c("step", step.value)
            c("step_mode", stepsMode.value)
        }.a())
    }

    fun logStepClose(
        step: StepViewEnum, stepsMode: StepsMode, actionDurationMillis: Long, success: Boolean
    ) {
        this.logCommonParams()
        App.instance.analytics.logEvent("step_close", a_2().apply {
            c("step", step.value)
            c("step_mode", stepsMode.value)
            c(wlZAYaikhcLA.Xqi, success.toString())
            // Duration is sent as a number, not a string, so it can be aggregated.
            b("duration_ms", actionDurationMillis)
        }.a())
    }

    fun logBuyProOpen(from: String, isIntroductory: Boolean) {
        this.logCommonParams()
        App.instance.analytics.logEvent("buy_pro_open", a_2().apply {
            c("from", from)
            c("is_introductory", isIntroductory.toString())
        }.a())
    }

    fun logBuyProClose(from: String, isIntroductory: Boolean, isSubscription: Boolean) {
        this.logCommonParams()
        App.instance.analytics.logEvent("buy_pro_close", a_2().apply {
            c("from", from)
            c("is_introductory", isIntroductory.toString())
            c("is_subscribed", isSubscription.toString())
        }.a())
    }


    fun logWinbackNotify(
        isCancellation: Boolean,
        hasCancellation: Boolean,
        hasWinback: Boolean,
        discount: Int,
        trial: Int,
    ) {
        this.logCommonParams()
        App.instance.analytics.logEvent("winback_notify", a_2().apply {
            // Flags here are sent as numeric 1/0 values, unlike the "true"/"false" strings used by
            // the other events.
            b("isCancellation", if (isCancellation) 1 else 0)
            b("hasCancellation", if (hasCancellation) 1 else 0)
            b("hasWinback", if (hasWinback) 1 else 0)
            b("discount", discount.toLong())
            b("trial", trial.toLong())
        }.a())
    }

}
