/*
 * Gives every screen the same start-up order. In onCreate, onSetupView builds the content first,
 * then the toolbar is found by the id that getToolbarMode names, then the overlay root is made.
 * Because setupToolbar and contentRoot look views up, a subclass must call setContentView inside
 * onSetupView. The class also holds the paywall gate canPerformAction, plus helpers for toasts,
 * error dialogs and permission requests.
 */
package lanrozo.app.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import billing.BillingManager
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam

/**
 * The shell of every screen: [onSetupView] builds the content, then the toolbar is set up as
 * [getToolbarMode] asks; messages show as toasts and errors as dialogs.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetupView(savedInstanceState)
        setupToolbar()
        contentRoot()
    }

    open fun onSetupView(bundle: Bundle?) {}

    open fun getToolbarMode(): ToolbarMode = ToolbarMode.NONE

    fun getToolbar(): View = findViewById(getToolbarMode().toolbarId)

    private fun setupToolbar() {
        val mode = getToolbarMode()
        // If the mode's id finds no Toolbar, setup is skipped entirely; NONE hides a toolbar that
        // is present.
        val toolbar = findViewById<View>(mode.toolbarId) as? Toolbar ?: return
        if (mode == ToolbarMode.NONE) {
            toolbar.visibility = View.GONE
            return
        }
        setSupportActionBar(toolbar)
        // Every mode except MAIN_PAGE shows an up arrow, and the arrow acts exactly like Back.
        supportActionBar?.setDisplayHomeAsUpEnabled(mode != ToolbarMode.MAIN_PAGE)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * The layer that sheets and drops go on: a CoordinatorLayout over the whole content, made on
     * first use (and again after a new content view replaced it).
     */
    fun contentRoot(): ViewGroup {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // The first call adds the layout last, so it is drawn above the content. Later calls find
        // it again by its tag until setContentView replaces the children of content.
        return content.findViewWithTag(CONTENT_ROOT) ?: CoordinatorLayout(this).also {
            it.tag = CONTENT_ROOT
            content.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(messageRes: Int) = showMessage(getString(messageRes))

    fun showError(message: String?) {
        // No dialog opens while the activity is finishing, and a null message shows as an empty
        // one.
        if (!isFinishing) GeneralUtil.showAlertDialog(message.orEmpty(), this)
    }

    fun showError(messageRes: Int) = showError(getString(messageRes))

    /**
     * A premium user, a free action or a free copy left goes on; otherwise the buy page opens with
     * the action as its source and the action stops.
     */
    open fun canPerformAction(action: EUserActions): Boolean {
        // Worked example: with a free count of 3 and 2 copies made, 3 > 2 lets the action go on;
        // after 3 copies, 3 > 3 fails and the paywall opens.
        if (BillingManager.isPremium() || action.isFree() ||
            RemoteConfigParam.HashtagCopyFreeCountParam.readValue() > DimensionUtils.copiedTagsCount()) return true
        BillingManager.openPaywall(this, action.value)
        return false
    }

    open fun shouldHandleCopy() = true

    fun requestPermission(permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    companion object {
        private const val CONTENT_ROOT = "content_root"
    }
}
