/*
 * Builds one option row by inflating view_menu_item into itself and caching its icon, title and
 * description views once in init. setup can be called again on the same view, because it resets
 * every visibility, text, line limit and tooltip each time.
 */
package lanrozo.app.customview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.TooltipCompat

import hashtagmanager.app.R

/**
 * One choice of an onboarding step: an optional icon, a title (HTML allowed) and a description
 * shown under it, or as a tooltip for TEXT_ICON_TOOLTIP. Selection shows in its background.
 */
class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val tvDesc: TextView

    init {
        inflate(context, R.layout.view_menu_item, this)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        setBackgroundResource(R.drawable.menu_item_background)
        isClickable = true
    }

    fun setup(type: MenuViewType, title: String, icon: Int?, description: String? = null) {
        tvTitle.text = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        // A null icon hides the image but leaves its previous drawable in place.
        ivIcon.visibility = if (icon != null) View.VISIBLE else View.GONE
        icon?.let { ivIcon.setImageResource(it) }
        // Example: SMALL_DESC with a description shows it on one line; NO_DESC, TEXT_ICON_TOOLTIP
        // or a null description hide it.
        val descShown = type != MenuViewType.NO_DESC && type != MenuViewType.TEXT_ICON_TOOLTIP && description != null
        tvDesc.visibility = if (descShown) View.VISIBLE else View.GONE
        tvDesc.text = description
        tvDesc.maxLines = if (type == MenuViewType.SMALL_DESC) 1 else Int.MAX_VALUE
        // Passing null clears any tooltip left over from an earlier TEXT_ICON_TOOLTIP setup.
        TooltipCompat.setTooltipText(this, if (type == MenuViewType.TEXT_ICON_TOOLTIP) description else null)
    }
}
