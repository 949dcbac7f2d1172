/*
 * A ProgressBar that forces indeterminate mode in init, so it spins continuously and shows no
 * fixed amount of progress.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The spinning progress indicator of the tag finder's progress strip and dialog.
 */
class MyProgressDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }
}
