/*
 * A menu row that inflates tool_menu_view into itself and fills its header, description, image and
 * star from a menu item. Clicks go to the inner main_content layout. Child views are looked up
 * once at construction. Each bind call resets every field, including the star's visibility, so
 * bind can be called again with another item. The two bind overloads take HashtagMenuItem or
 * ToolMenuItem and apply identical steps.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector

class HashtagMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * baseActivity reads activityProvider.baseActivity on each access instead of caching it.
     */
    private val activityProvider = BaseInjector(context)
    val baseActivity: BaseActivity
        get() {
            return activityProvider.baseActivity
        }

    private lateinit var contentView: ViewGroup
    private lateinit var headerView: TextView
    private lateinit var descView: TextView
    private lateinit var mainView: RelativeLayout
    private lateinit var imageView: ImageView
    private lateinit var starView: ImageView

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflating with this as root attaches the layout's children here, so the returned
        // ViewGroup is this view and the lookups below search its subtree.
        contentView = View.inflate(context, R.layout.tool_menu_view, this) as ViewGroup
        headerView = contentView.findViewById(R.id.tv_text_header)
        descView = contentView.findViewById(R.id.tv_text_desc)
        imageView = contentView.findViewById(R.id.tool_image)
        mainView = contentView.findViewById(R.id.main_content)
        starView = contentView.findViewById(R.id.iv_star);
    }

    fun bind(itemType: HashtagMenuItem, onClickListener: OnClickListener) {
        headerView.setText(itemType.textHeader)
        descView.setText(itemType.textDesc)
        imageView.setImageResource(itemType.drawableRes)
        // The listener goes on main_content, not on this view, so clicks are handled by that inner
        // layout.
        mainView.setOnClickListener(onClickListener)
        // Visibility is set in both branches so a star from an earlier binding never lingers; GONE
        // also frees its space.
        if (itemType.hasStar) {
            starView.visibility = View.VISIBLE
        } else {
            starView.visibility = View.GONE
        }
    }

    fun bind(itemType: ToolMenuItem, onClickListener: OnClickListener) {
        headerView.setText(itemType.textHeader)
        descView.setText(itemType.textDesc)
        imageView.setImageResource(itemType.drawableRes)
        mainView.setOnClickListener(onClickListener)
        if (itemType.hasStar) {
            starView.visibility = View.VISIBLE
        } else {
            starView.visibility = View.GONE
        }
    }
}
