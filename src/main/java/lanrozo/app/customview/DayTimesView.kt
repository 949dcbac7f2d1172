/*
 * Shows one day label with a tinted line and a row of hour points. The constructor inflates the
 * layout and caches the label, the point container and the line. setTimes then fills them, binding
 * one PostPlanPointView into the container for each hour.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

class DayTimesView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val contextHelper = BaseInjector(context)

    private lateinit var lyView: RelativeLayout

    private lateinit var tvDay: TextView

    private lateinit var line: View

    private lateinit var content: ViewGroup

    init {
        initView(context, attrs, defStyleAttr)
    }

    fun getBaseActivity(): BaseActivity {
        return contextHelper.baseActivity
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = inflate(context, R.layout.post_plan_point_line_view, this) as ViewGroup
        tvDay = content.findViewById(R.id.tv_text)
        lyView = content.findViewById(R.id.ly_view)
        line = content.findViewById(R.id.view_line)
    }

    fun setTimes(day: String, hours: List<Int>, color: ColorStateList) {
        tvDay.text = day
        line.backgroundTintList = color
        // The last hour is compared with itself, so its flag is always false.
        hours.forEachIndexed { index, hour ->
            val nextHour = if (index != (hours.size - 1)) {
                hours[index + 1]
            } else {
                hour
            }
            // The flag is true only when the next hour in the list is exactly one more. For
            // example, hours [9, 10, 12] give true for 9, false for 10 (12 - 10 = 2) and false for
            // 12 (last entry).
            val showBackgroundCircle = nextHour - hour == 1
            PostPlanPointView.bind(lyView, hour, color, showBackgroundCircle)
        }
    }
}
