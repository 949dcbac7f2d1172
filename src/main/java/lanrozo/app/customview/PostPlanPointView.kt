/*
 * Places an hour marker on a horizontal timeline. Each `PostPlanPointView` inflates a dot plus
 * hour and am/pm labels. `bind` builds the view, tints the dot, fills the labels and then, in a
 * posted callback, adds it to the given line at a start margin scaled from the line's width.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

class PostPlanPointView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    companion object {
        // Adds a point for the given hour to the line, placed at a start margin proportional to the hour of the day.
        fun bind(line: RelativeLayout, hour: Int, color: ColorStateList, hideAmPm: Boolean) {
            val view = PostPlanPointView(line.context)
            view.ivDot.imageTintList = color
            // Hours above 12 are shown modulo 12 and all others unchanged: 15 shows "3", 12 shows
            // "12" and 9 shows "9".
            view.tvHour.text = if (hour > 12) (hour % 12).toString() else hour.toString()
            view.tvAmPm.text = if (hour >= 12) "pm" else "am"
            if (hideAmPm) {
                view.tvAmPm.visibility = View.GONE
            } else {
                view.tvAmPm.visibility = View.VISIBLE
            }
            // The line's width is only known after layout.
            line.post {
                // Integer arithmetic scales the hour onto the line's measured width: a 480 px line
                // at hour 6 gives 480 * 6 / 24 = 120 px.
                val marginStart = line.width * hour / 24
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = marginStart
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                view.layoutParams = params
                line.addView(view)
            }
        }
    }

    /**
     * Resolves the hosting activity from the view's context, which `baseActivity` exposes on each
     * read.
     */
    private val activityHelper = BaseInjector(context)
    val baseActivity: BaseActivity
        get() = activityHelper.baseActivity
    private lateinit var ivDot: ImageView
    private lateinit var tvHour: TextView
    private lateinit var tvAmPm: TextView
    private lateinit var content: ViewGroup

    init {
        content = View.inflate(context, R.layout.post_plan_point_view, this) as ViewGroup
        ivDot = content.findViewById(R.id.iv_dot)
        tvHour = content.findViewById(R.id.tv_text_day)
        tvAmPm = content.findViewById(R.id.text)
    }
}
