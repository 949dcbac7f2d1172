/*
 * Shows a caption plus a row of clickable tags: bindData sets the caption and hands the tag list
 * to renderTags, which builds one marked-up string, has GPUtil.extractSpan strip the markers and
 * report span positions, then attaches a TagClickSpan over each clickable range. Colors come from
 * the activity resolved through BaseInjector. The text views are bound in the init block, so
 * bindData works right after construction.
 */
package lanrozo.app.customview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import lanrozo.app.util.SpannableStringData
import lanrozo.app.util.SpannableStringType
import dravirio.soc.src.util.GPUtil

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.models.DailyTagModel
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.toHashtag

import spans.ClickableMovementMethod

import androidx.core.content.ContextCompat

class DailyTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private val baseActivityProvider = BaseInjector(context)

    /**
     * Resolved through the injector on every read; used here only as the Context for color
     * lookups.
     */
    val baseActivity: BaseActivity
        get() = baseActivityProvider.baseActivity
    private lateinit var textViewCaption: TextView
    private lateinit var textViewTags: TextView
    private lateinit var content: ViewGroup

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = View.inflate(context, R.layout.daily_tags_view, this) as ViewGroup
        textViewCaption = content.findViewById(R.id.tv_text_caption)
        textViewTags = content.findViewById(R.id.tv_text_tags)
    }

    private fun renderTags(tags: List<String>) {

        var text = ""

        // Each tag is wrapped between two identical markers carrying its position in tags,
        // followed by a space; with tags [a, b] the text becomes CLCSPAN0_ + a.toHashtag() +
        // CLCSPAN0_ + space + CLCSPAN1_ and so on. An empty list leaves the text empty, and no
        // spans are set.
        tags.forEachIndexed { index, s ->
            text += "CLCSPAN${index}_${s.toHashtag()}CLCSPAN${index}_ "
        }

        // Strip the span markers out of the text, collecting each span's position
        val spans = mutableListOf<SpannableStringData?>()
        SpannableStringType.values().forEach {
            var pair: Pair<String, SpannableStringData>? = null
            // Extraction repeats for each type until it returns null, each pass replacing text
            // with the shorter stripped version so the next search runs on that.
            do {
                pair = GPUtil.extractSpan(text, it)
                if (pair != null) {
                    spans.add(pair.second)
                    text = pair.first
                }
            } while (pair != null)
        }

        val spannableString = SpannableString(text)
            .apply {
                spans.forEach {
                    // Only CLICKABLE spans get a TagClickSpan; any other type is skipped, though
                    // its markers were already removed from the text.
                    when (it?.type) {
                        SpannableStringType.CLICKABLE -> {

                            this.setSpan(
                                TagClickSpan(
                                    tags,
                                    it,
                                    ContextCompat.getColor(baseActivity, R.color.color_secondary_accent),
                                    ContextCompat.getColor(baseActivity, R.color.gp_color_gray),
                                    ContextCompat.getColor(baseActivity, R.color.color_variant_accent),
                                    ContextCompat.getColor(baseActivity, R.color.gp_color_black_transparent)
                                ), it?.startIndex ?: 0, it?.endIndex ?: 0,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        else -> {}
                    }


                }


            }

        // A TextView does not route taps to clickable spans unless a movement method handles them.
        textViewTags.movementMethod = ClickableMovementMethod()
        textViewTags.text = spannableString
    }

    fun bindData(data: DailyTagModel) {
        // A string resource looked up by the localized name wins; the raw header is used when that
        // lookup yields null.
        textViewCaption.text = GeneralUtil.getStringByName(data.headerLocalized) ?: data.header

        renderTags(data.tags)
    }
}
