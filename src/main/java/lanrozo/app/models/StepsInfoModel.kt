/*
 * Turns an ordered list of step strings into StepViewEnum values and step views by matching the
 * string at a position against each enum value.
 */
package lanrozo.app.models

import android.content.Context

import androidx.annotation.Keep

import app.onboarding.BaseStepView

import lanrozo.app.enums.StepViewEnum

@Keep
data class StepsInfoModel(val steps: List<String>) {

    /**
     * This returns -1 when the enum's value does not appear in steps.
     */
    fun getPositionForStepEnum(enum: StepViewEnum): Int {
        return steps.indexOf(enum.value)
    }

    fun getStepViewEnum(position: Int): StepViewEnum? {
        if (steps.size <= position) return null

        StepViewEnum.values().forEach {
            if (it.value == steps[position]) {
                return it
            }
        }

        // This is reached when the string at that position matches no enum value.
        return null
    }

    fun getStepViewForPosition(position: Int, context: Context): BaseStepView? {
        val enum = getStepViewEnum(position)
        return enum?.getView(context)
    }
}
