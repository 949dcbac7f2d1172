/*
 * Seven onboarding steps, each tied to the value string used to look it up and to the view class
 * that getView builds for it.
 */
package lanrozo.app.enums

import android.content.Context

import app.onboarding.BaseStepView
import app.onboarding.GenerateStepView
import app.onboarding.LengthStepView
import app.onboarding.PlatformStepView
import app.onboarding.StartStepView
import app.onboarding.ToneStepView
import app.onboarding.TopicStepView
import app.onboarding.UserTypeStepView

/**
 * The onboarding steps in their default order; value names a step in the remote steps list.
 */
enum class StepViewEnum(val value: String) {
    START("start"),
    PLATFORM("platform"),
    USER("user"),
    LENGTH("length"),
    TONE("tone"),
    TOPIC("topic"),
    GENERATE("generate");

    /**
     * Each call builds a new view with the given context; the return type is nullable, but every
     * branch here returns a view.
     */
    fun getView(context: Context): BaseStepView? = when (this) {
        START -> StartStepView(context)
        PLATFORM -> PlatformStepView(context)
        USER -> UserTypeStepView(context)
        LENGTH -> LengthStepView(context)
        TONE -> ToneStepView(context)
        TOPIC -> TopicStepView(context)
        GENERATE -> GenerateStepView(context)
    }
}
