/*
 * A selectable box with two alternative content areas. bind fills both areas from a title, an
 * optional icon and two descriptions, then MenuViewType picks which area and which description
 * lines are shown. The base class receives the layout resource and the initViews hook, and that
 * hook must run before bind because every child reference is lateinit. Selection state and click
 * listeners are forwarded to the inner main_view layout rather than kept on this view.
 */
package lanrozo.app.customview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import hashtagmanager.app.R

import lanrozo.app.util.DimensionUtils

class SelectBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseLinearView(context, attrs, defStyle) {

    private lateinit var tooltipButton: ImageButton
    private lateinit var mainContent2: ViewGroup
    private lateinit var mainLayout: ViewGroup
    private lateinit var titleView: TextView
    private lateinit var desc1View: TextView
    private lateinit var desc2View: TextView
    private lateinit var iconView: ImageView
    private lateinit var mainContent: ViewGroup
    private lateinit var imageLayout: ViewGroup
    private lateinit var textLayout: ViewGroup
    private lateinit var iconTextLayout: ViewGroup
    private lateinit var titleView2: TextView
    private lateinit var iconView2: ImageView

    override fun getLayoutRes(): Int {
        return R.layout.view_select_box
    }

    override fun initViews() {
        titleView = findViewById(R.id.tv_text_header)
        desc1View = findViewById(R.id.tv_text_desc1)
        desc2View = findViewById(R.id.tv_text_desc2)
        iconView = findViewById(R.id.iv_image)
        imageLayout = findViewById(R.id.ly_image)
        textLayout = findViewById(R.id.ly_tvs)
        mainLayout = findViewById(R.id.main_view)
        mainContent = findViewById(R.id.main_content)
        iconTextLayout = findViewById(R.id.id_text_icon)
        titleView2 = findViewById(R.id.tv_text_header2)
        iconView2 = findViewById(R.id.iv_icon)
        tooltipButton = findViewById(R.id.ib_tooltip)

        mainContent2 = findViewById(R.id.main_content2)
    }

    /**
     * desc1 doubles as the tooltip message, so a blank desc1 hides the tooltip button; the
     * empty-string defaults leave the description lines empty.
     */
    fun bind(type: MenuViewType, title: String, icon: Int?, desc1: String = "", desc2: String = "") {
        titleView.text = title
        // Only this second title parses HTML, in compact mode; the first is set from the raw
        // string, so any tags appear literally there.
        titleView2.text = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        // A null icon hides the whole image area and the second icon, so no earlier image stays
        // visible.
        if (icon != null) {
            iconView.setImageResource(icon)
            iconView2.setImageResource(icon)
            imageLayout.visibility = View.VISIBLE
            iconView2.visibility = View.VISIBLE
        } else {
            imageLayout.visibility = View.GONE
            iconView2.visibility = View.GONE

        }

        if (desc1.isBlank()) {
            tooltipButton.visibility = View.GONE
        } else {
            tooltipButton.visibility = View.VISIBLE
        }

        // The listener captures this call's desc1, so rebinding replaces the message shown.
        tooltipButton.setOnClickListener {
            getBaseActivity().showMessage(desc1)
        }

        desc1View.text = desc1
        desc2View.text = desc2

        when (type) {
            MenuViewType.NO_DESC -> {
                mainContent.visibility = View.VISIBLE
                mainContent2.visibility = View.GONE

                desc1View.visibility = View.GONE
                desc2View.visibility = View.GONE
            }

            MenuViewType.SMALL_DESC -> {
                // dp values are converted to pixels for 16 left, 12 top, 8 right and 12 bottom;
                // the other branches leave textLayout's padding as it is.
                textLayout.setPadding(
                    DimensionUtils.dpToPx(16),
                    DimensionUtils.dpToPx(12),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(12)
                )

                mainContent.visibility = View.VISIBLE
                mainContent2.visibility = View.GONE

                desc1View.visibility = View.VISIBLE
                desc2View.visibility = View.GONE
            }

            MenuViewType.BIG_DESC -> {
                mainContent.visibility = View.VISIBLE
                mainContent2.visibility = View.GONE

                desc1View.visibility = View.GONE
                desc2View.visibility = View.VISIBLE
            }

            // Only the two content areas are toggled here; the description views keep whatever
            // visibility an earlier bind gave them.
            MenuViewType.TEXT_ICON_TOOLTIP -> {
                mainContent.visibility = View.GONE
                mainContent2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * isSelected reports main_view's selected state, and setSelected changes it.
     */
    override fun isSelected(): Boolean {
        return mainLayout.isSelected
    }

    override fun setSelected(selected: Boolean) {
        mainLayout.isSelected = selected
    }

    /**
     * Clicks attach to main_view, and a null listener clears the one set there.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        mainLayout.setOnClickListener(listener)
    }
}
