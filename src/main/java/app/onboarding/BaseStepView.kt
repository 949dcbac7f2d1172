package app.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import lanrozo.app.appdata.sharedpref.models.ProfileSPData
import lanrozo.app.customview.BaseCustomView

import l9.ProfileManager

/**
 * Base for onboarding steps. Each subclass builds its choices from the stored profile and writes
 * the chosen one back in saveSelection.
 */
abstract class BaseStepView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    BaseCustomView(context, attrs, defStyle) {

    override fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // The layout params are set before super.initView, so the step fills its parent from the
        // start.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        super.initView(context, attrs, defStyle)
    }

    /**
     * Read anew on every access. Changes made through it reach the shared profile, not a copy held
     * by this view.
     */
    val profile: ProfileSPData
        get() = getManager(ProfileManager::class.java).profile

    /**
     * Returns whether the step may be left. Every step shown here always returns true.
     */
    abstract fun saveSelection(): Boolean
}
