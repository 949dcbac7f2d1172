/*
 * Inflates the caption menu layout into this view and keeps its header text, image and clickable
 * container, which bind fills from a CaptionMenuItem. The activity comes from a BaseInjector built
 * from the construction context.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

class CaptionMenuView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val activityProvider: BaseInjector

    private lateinit var content: ViewGroup
    private lateinit var textViewHeader: TextView
    private lateinit var mainView: RelativeLayout
    private lateinit var iv_img: ImageView

    /**
     * All lateinit views are assigned here during construction, so bind and baseActivity are
     * usable once the constructor returns.
     */
    init {
        activityProvider = BaseInjector(context)
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // With this view passed as root, inflate attaches the layout's children here and returns
        // the root, so content is this view itself.
        content = View.inflate(context, R.layout.caption_menu_view, this) as ViewGroup
        textViewHeader = content.findViewById(R.id.tv_text_header)
        iv_img = content.findViewById(R.id.tool_image)
        mainView = content.findViewById(R.id.main_content)
    }


    /**
     * Each call replaces the header text, image and listener, so a view can be rebound to another
     * item.
     */
    fun bind(itemType: CaptionMenuItem, onClickListener: OnClickListener) {
        textViewHeader.setText(itemType.textHeader)
        iv_img.setImageResource(itemType.drawableRes)
        // Clicks are taken by the inner main_content view rather than by this view itself.
        mainView.setOnClickListener(onClickListener)
    }

    val baseActivity: BaseActivity
        get() {
            return activityProvider.baseActivity
        }
}
