/*
 * A step that only shows the view_step_start layout; it builds no views, and saveSelection returns
 * true without touching the profile.
 */
package app.onboarding

import android.content.Context
import android.util.AttributeSet

import hashtagmanager.app.R

class StartStepView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseStepView(context, attrs, defStyle) {

    override fun getLayoutRes(): Int = R.layout.view_step_start

    override fun initViews() {}

    override fun saveSelection(): Boolean = true
}
