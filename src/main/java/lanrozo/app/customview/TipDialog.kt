/*
 * Builds and shows a plain AlertDialog on each call, with a title, a message and an OK button that
 * only dismisses it.
 */
package lanrozo.app.customview

import androidx.appcompat.app.AlertDialog
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity

/**
 * Explains how the finder's results can be tailored.
 */
object TipDialog {

    fun show(activity: BaseActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.tip_title)
            .setMessage(R.string.tip_text)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
