/*
 * Row view that shows one emoji with its popularity bar and lets the user copy it to the clipboard
 * or toggle it in the saved list. The constructor inflates the layout and caches the child views,
 * so bindData can run many times on the same instance, for example when a list reuses it. bindData
 * reads the saved state once to pick the heart drawable, then installs three click listeners that
 * each capture the bound model. The save listener re-checks the saved list on every tap and
 * reports each toggle through the callback.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.varunest.sparkbutton.SparkButton
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.models.EmojiDataModel
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.HashtagCopier

class EmojiDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val baseActivityHelper = BaseInjector(context)

    val baseActivity: BaseActivity
        get() = baseActivityHelper.baseActivity

    private lateinit var content: ViewGroup

    private lateinit var textViewCaption: TextView
    private lateinit var saveImageView: SparkButton
    private lateinit var copyImageView: SparkButton
    private lateinit var mainView: RelativeLayout
    private lateinit var progress_bar: PopularityProgress

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Because inflate attaches the layout to this view, the returned group is this view
        // itself, and the lookups below search its new children.
        content = inflate(context, R.layout.emoji_data_view, this) as ViewGroup
        textViewCaption = content.findViewById(R.id.tv_text_caption)
        saveImageView = content.findViewById(R.id.save_bt)
        copyImageView = content.findViewById(R.id.copy_bt)
        mainView = content.findViewById(R.id.main_content)
        progress_bar = content.findViewById(R.id.progress)
    }

    fun bindData(data: EmojiDataModel, callBackSave: () -> Unit) {
        // The saved list is checked only at bind time; after that, only the save listener below
        // redraws the heart.
        val saved = DimensionUtils.getSavedEmojis().contains(data.emoji)
        if (saved) {
            // Active and inactive images get the same drawable, so the heart's look follows the
            // saved list and not the button's own checked state.
            saveImageView.setActiveImage(R.drawable.heart_fill)
            saveImageView.setInactiveImage(R.drawable.heart_fill)
        } else {
            saveImageView.setActiveImage(R.drawable.heart_empty)
            saveImageView.setInactiveImage(R.drawable.heart_empty)
        }

        textViewCaption.text = data.emoji
        // Popularity is treated as a fraction: 0.374 becomes 37.4, and toInt truncates it to 37.
        progress_bar.setPercentage((data.popularity * 100).toInt())
        copyImageView.setOnClickListener {
            copyImageView.playAnimation()
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            HashtagCopier.copyToClipboard("Hashtag", data.emoji)
            Toast.makeText(
                context,
                context.getString(R.string.copied_emoji, data.emoji),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Tapping anywhere on the row also copies, with the same haptic feedback and toast as the
        // copy button but without its animation.
        mainView.setOnClickListener {
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            HashtagCopier.copyToClipboard("Hashtag", data.emoji)
            Toast.makeText(
                context,
                context.getString(R.string.copied_emoji, data.emoji),
                Toast.LENGTH_SHORT
            ).show()
        }
        saveImageView.setOnClickListener {
            saveImageView.playAnimation()
            // The saved state is read again on each tap instead of reusing the bind-time value, so
            // a second tap undoes the first.
            val saved = DimensionUtils.getSavedEmojis().contains(data.emoji)
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            if (saved) {
                DimensionUtils.removeSavedEmoji(data.emoji)
                Toast.makeText(
                    context,
                    context.getString(R.string.emoji_deleted, data.emoji),
                    Toast.LENGTH_SHORT
                ).show()
                saveImageView.setActiveImage(R.drawable.heart_empty)
                saveImageView.setInactiveImage(R.drawable.heart_empty)
            } else {
                DimensionUtils.saveEmoji(data.emoji)
                Toast.makeText(
                    context,
                    context.getString(R.string.added_to_list_emoji, data.emoji),
                    Toast.LENGTH_SHORT
                ).show()
                saveImageView.setActiveImage(R.drawable.heart_fill)
                saveImageView.setInactiveImage(R.drawable.heart_fill)
            }
            // Runs after either branch, once the saved list has already changed.
            callBackSave()
        }
    }

}
