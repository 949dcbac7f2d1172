/*
 * Shows a caption with the current date above a horizontal list of daily tags. All setup happens
 * at construction. initViews inflates the layout, fills the caption from a string resource and
 * DimensionUtils.currentDateText, and attaches a DailyTagsAdapter fed by buildDailyTags and the
 * BaseActivity from BaseInjector. The caption and the list are set once here and are not refreshed
 * later by this view.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.DailyTagsAdapter
import lanrozo.app.static.buildDailyTags
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.DimensionUtils

class DailyTagsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, so it is already initialized when initViews reads
     * baseActivity to build the adapter.
     */
    private val contextHelper = BaseInjector(context)
    val baseActivity: BaseActivity
        get() = contextHelper.baseActivity

    private lateinit var content: ViewGroup
    private lateinit var textViewCaption: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: DailyTagsAdapter


    private fun initViews(context: Context, attrs: AttributeSet?, defStyle: Int) {
        content = inflate(context, R.layout.daily_tags_container_view, this) as ViewGroup
        textViewCaption = content.findViewById(R.id.tv_text_caption)
        textViewCaption.text = context.getString(
            R.string.daily_tags_cap,
            DimensionUtils.currentDateText()
        )
        // Searches from this view rather than content. Because inflate with this as root returns
        // this, both search the same tree.
        recyclerView = findViewById(R.id.recyclerView)
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = mLayoutManager
        // Tags are built once here. Nothing in this view replaces the adapter's data afterwards.
        mAdapter = DailyTagsAdapter(baseActivity, buildDailyTags())
        recyclerView.adapter = mAdapter
    }
    init {
        initViews(context, attrs, defStyle)
    }
}
