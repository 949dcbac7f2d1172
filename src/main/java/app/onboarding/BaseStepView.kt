/*
 * Base class for the onboarding steps: each step fills its parent, reads the stored profile
 * through profile and must implement saveSelection to write its choice back.
 */
package app.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import lanrozo.app.App
import lanrozo.app.appdata.sharedpref.models.ProfileSPData
import lanrozo.app.customview.BaseLinearView

abstract class BaseStepView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    BaseLinearView(context, attrs, defStyle) {

    override fun initLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The layout params are set before super.initLayout, so the step fills its parent from the
        // start.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        super.initLayout(context, attrs, defStyleAttr)
    }

    /**
     * Fetched from the app's data provider on every access rather than held by the view.
     */
    val profile: ProfileSPData
        get() = App.instance.dataProvider.profile

    abstract fun saveSelection(): Boolean
}
