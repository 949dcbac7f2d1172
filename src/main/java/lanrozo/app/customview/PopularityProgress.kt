/*
 * Shows a percentage as text beside a progress bar. initView, run from init, inflates the layout
 * and binds both views, and setPercentage updates them together.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

class PopularityProgress @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr) {

    private val activityProvider = BaseInjector(ctx)

    private lateinit var content: ViewGroup
    private lateinit var textView: TextView
    private lateinit var progressBar: ProgressBar

    private fun initView(
            ctx: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) {
        content = inflate(ctx, R.layout.view_popularity_progress, this) as ViewGroup
        textView = content.findViewById(R.id.progress_percent)
        progressBar = content.findViewById(R.id.progressBar3)
    }


    /**
     * The percent sign is passed as a format argument next to the number. With updateOpacity set,
     * a negative percent hides the whole view and zero or more shows it. The bar is given the raw
     * value either way, e.g. -1 hides the view but still sets progress to -1, which ProgressBar
     * clamps to its minimum.
     */
    fun setPercentage(percent: Int, updateOpacity: Boolean = true) {
        textView.text = context.getString(
                R.string.percentage, "%", percent
        )
        if (updateOpacity) {
            visibility = if (percent < 0) {
                GONE
            } else {
                VISIBLE
            }
        }
        progressBar.progress = percent
    }

    val baseActivity: BaseActivity
        get() = activityProvider.baseActivity

    init {
        initView(ctx, attrs, defStyleAttr)
    }
}
