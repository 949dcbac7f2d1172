/*
 * Collapsible info panel whose header and HTML-formatted body come from the EmojiDescParam remote
 * config value, read once while the view is constructed. If either text is null or blank, the
 * whole panel is hidden. Otherwise the body starts collapsed and each tap on the header shows or
 * hides it.
 */
package lanrozo.app.customview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.RemoteConfigParam

class EmojiDescView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val baseActivityHelper = BaseInjector(context)

    val baseActivity: BaseActivity
        get() = baseActivityHelper.baseActivity

    private lateinit var content: ViewGroup

    private lateinit var textViewHeader: TextView
    private lateinit var textViewDesc: TextView
    private lateinit var arrowImageView: ImageView
    private lateinit var lyHeader: RelativeLayout

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        content = inflate(context, R.layout.emoji_desc_view, this) as ViewGroup
        textViewHeader = content.findViewById(R.id.tv_text_header)
        arrowImageView = content.findViewById(R.id.iv_arrow)
        textViewDesc = content.findViewById(R.id.tv_text_desc)
        lyHeader = content.findViewById(R.id.main_content)

        // The value is read only here, so a config change appears only in views built afterwards.
        val data = RemoteConfigParam.EmojiDescParam.readValue()

        if (data.getHeader().isNullOrBlank() || data.getDesc().isNullOrBlank()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            textViewHeader.text = data.getHeader()
            // The body is parsed as HTML, so markup in the config value renders as styled text
            // rather than raw tags.
            textViewDesc.text = Html.fromHtml(data.getDesc(), Html.FROM_HTML_MODE_LEGACY)
            // The body starts collapsed; the header listener below flips it between GONE and
            // VISIBLE on each tap.
            textViewDesc.visibility = GONE
            lyHeader.setOnClickListener {
                if (textViewDesc.visibility == GONE) {
                    textViewDesc.visibility = VISIBLE
                } else {
                    textViewDesc.visibility = GONE
                }
            }
        }
    }

}
