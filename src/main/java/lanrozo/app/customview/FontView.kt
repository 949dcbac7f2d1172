/*
 * Shows one font as a row: its name, a caption converted into that font, a copy button and a
 * heart-shaped save toggle. Construction inflates the layout and caches its child views. `bind`
 * then sets the font, the ignored-characters string and the click listeners. `setText` renders the
 * caption and must run only after `bind`, because it reads `fontModel`. The saved state lives in
 * the `DimensionUtils` id store: `bind` reads it to pick the heart icon, and each save click reads
 * it again before toggling.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.varunest.sparkbutton.SparkButton

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.models.FontModel
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.FontConverter
import lanrozo.app.util.HashtagCopier

import billing.BillingManager

import o0.qd.GgSLDXHBh

class FontView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var content: ViewGroup
    private lateinit var textViewType: TextView
    private lateinit var textViewCaption: TextView
    private lateinit var mainView: RelativeLayout
    private lateinit var copyImageView: SparkButton
    private lateinit var saveImageView: SparkButton
    /**
     * Only `getBaseActivity` uses this, to give the paywall an activity.
     */
    private val contextHelper = BaseInjector(context)
    private lateinit var fontModel: FontModel
    /**
     * `bind` overwrites this value, and `setText` passes the current value to `FontConverter`.
     */
    private var suffixPrefixIgnoredChars: String = GgSLDXHBh.wImxwoFYOLBOVbc

    // Used when the view is inflated from XML
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Runs at construction, so every lateinit view field is assigned before `bind` or
        // `setText` can touch it.
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // this view's own children.
        content = View.inflate(context, R.layout.font_view, this) as ViewGroup
        textViewCaption = content.findViewById(R.id.tv_text_caption)
        textViewType = content.findViewById(R.id.tv_text_type)
        saveImageView = content.findViewById(R.id.save_bt)
        copyImageView = content.findViewById(R.id.copy_bt)
        mainView = content.findViewById(R.id.main_content)
    }

    fun bind(
        data: FontModel,
        suffixPrefixIgnoredChars: String,
        isUnlocked: Boolean,
        callBackSave: () -> Unit
    ) {
        // A `var` because the save listener replaces it with a fresh read on every click.
        var fontList = DimensionUtils.savedIds()
        val isFav = fontList.contains(data.id)

        // Active and inactive images are set to the same drawable, so the icon shows the stored
        // state whatever the `SparkButton` checked state is.
        if (isFav) {
            saveImageView.setActiveImage(R.drawable.heart_fill)
            saveImageView.setInactiveImage(R.drawable.heart_fill)
        } else {
            saveImageView.setActiveImage(R.drawable.heart_empty)
            saveImageView.setInactiveImage(R.drawable.heart_empty)
        }
        this.suffixPrefixIgnoredChars = suffixPrefixIgnoredChars
        fontModel = data
        textViewType.text = data.fontName
        // The listeners capture `isUnlocked` and `data` as they are at bind time. Binding again
        // replaces all three listeners.
        copyImageView.setOnClickListener {
            if (isUnlocked) {
                copyImageView.playAnimation()
                it.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Copies the caption's current text, which is whatever the last `setText`
                // produced.
                HashtagCopier.copyToClipboard(
                    data.fontName,
                    textViewCaption.text.toString()
                )
                Toast.makeText(
                    context,
                    context.getString(R.string.copied_font, textViewCaption.text.toString()),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // When locked, no copy happens; the string passed here tags which control opened
                // the paywall.
                BillingManager.openPaywall(getBaseActivity(), "font_copy")
            }


        }
        // Tapping the row copies like the copy button but plays no animation, and it sends a
        // different paywall tag.
        mainView.setOnClickListener {
            if (isUnlocked) {
                it.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                HashtagCopier.copyToClipboard(
                    data.fontName,
                    textViewCaption.text.toString()
                )
                Toast.makeText(
                    context,
                    context.getString(R.string.copied_font, textViewCaption.text.toString()),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                BillingManager.openPaywall(getBaseActivity(), "font_copy_main")
            }
        }

        saveImageView.setOnClickListener {
            saveImageView.playAnimation()
            // Re-reads the store so the toggle follows the current saved state, not the state at
            // bind time; a second click therefore undoes the first.
            fontList = DimensionUtils.savedIds()
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            if (fontList.contains(data.id)) {
                DimensionUtils.removeSavedId(data.id)
                Toast.makeText(
                    context,
                    context.getString(R.string.font_deleted, data.fontName),
                    Toast.LENGTH_SHORT
                ).show()
                saveImageView.setActiveImage(R.drawable.heart_empty)
                saveImageView.setInactiveImage(R.drawable.heart_empty)
            } else {
                DimensionUtils.addSavedId(data.id)
                Toast.makeText(
                    context,
                    context.getString(R.string.added_to_list_font, data.fontName),
                    Toast.LENGTH_SHORT
                ).show()
                saveImageView.setActiveImage(R.drawable.heart_fill)
                saveImageView.setInactiveImage(R.drawable.heart_fill)
            }
            // Invoked after the store and icon are updated, on both add and remove.
            callBackSave.invoke()
        }

    }

    fun getBaseActivity(): BaseActivity = contextHelper.baseActivity

    fun setText(text: String) {
        // Throws `UninitializedPropertyAccessException` if called before `bind`, since `fontModel`
        // is still unset.
        textViewCaption.text = FontConverter.convert(text, fontModel, this.suffixPrefixIgnoredChars)
    }

}
