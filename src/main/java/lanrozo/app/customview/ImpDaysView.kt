/*
 * A RelativeLayout row that shows one important day: the day number, the month name and year, a
 * display name and its hashtag. Views are inflated and looked up once in init. bindData fills them
 * and replaces the click listener, and a tap enqueues a TagFinderWorker for the day's tag without
 * its hashtag sign.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.models.ImportantDaysModel
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag
import lanrozo.app.workers.TagFinderWorker

import java.util.Calendar
import java.util.Locale

class ImpDaysView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    private lateinit var content: ViewGroup
    private lateinit var textViewDay: TextView
    private lateinit var tvMonth: TextView
    private lateinit var textViewImpDay: TextView
    private lateinit var textViewTag: TextView

    private lateinit var mainView: RelativeLayout

    private val injector = BaseInjector(context)

    val baseActivity: BaseActivity
        get() = injector.baseActivity

    init {
        initViews(context, attrs, defStyle)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        content = inflate(context, R.layout.imp_days_view, this) as ViewGroup

        textViewDay = content.findViewById(R.id.tv_text_day)
        tvMonth = content.findViewById(R.id.tv_text_month)
        textViewImpDay = content.findViewById(R.id.tv_text_imp_day)
        textViewTag = content.findViewById(R.id.tv_text_tag)

        mainView = content.findViewById(R.id.main_content)
    }

    fun bindData(
        data: ImportantDaysModel
    ) {

        val calendar = data.parseDate()
        // The day of the month is printed without zero padding, and the month uses its full name
        // in the device's default locale, followed by the year.
        textViewDay.text = "${calendar.get(Calendar.DAY_OF_MONTH)}"
        tvMonth.text = "${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${calendar.get(Calendar.YEAR)}"
        // The name is normalized and looked up as a string resource by that name, and the raw name
        // is shown whenever the lookup returns null.
        textViewImpDay.text = GeneralUtil.getStringByName(GeneralUtil.normalizeHashtag(data.name)) ?: data.name
        textViewTag.text = data.tag.toHashtag()

        mainView.setOnClickListener {
            openTagFinder(data, it)
        }
    }

    companion object {
        private fun openTagFinder(
            data: ImportantDaysModel,
            view: View
        ) {
            // The tag is stripped of its hashtag sign before it is handed to the worker, while the
            // row itself displays it with toHashtag.
            TagFinderWorker.enqueue(
                data.tag
                    .stripHashtag()
            )
        }
    }
}
