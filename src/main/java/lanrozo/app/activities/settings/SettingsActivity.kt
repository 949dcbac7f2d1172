/*
 * Shows the settings layout under a titled toolbar with an up arrow; the title is set in
 * onSetupView, before BaseActivity sets the toolbar up.
 */
package lanrozo.app.activities.settings

import android.os.Bundle
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.ToolbarMode

/**
 * The settings screen: the main [lanrozo.app.customview.SettingsListView], declared in its layout.
 */
class SettingsActivity : BaseActivity() {

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_settings)
        setTitle(R.string.settings)
    }

    override fun getToolbarMode() = ToolbarMode.TITLE
}
