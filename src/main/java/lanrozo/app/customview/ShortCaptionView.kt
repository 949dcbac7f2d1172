/*
 * Shows one short caption with three tap targets: a copy button, the whole card, and a save button
 * that toggles whether the caption is saved. setQuote fills the text, blurs it when the caption is
 * not revealed, picks the save icon and binds the listeners. While the caption is not revealed,
 * each tap opens the paywall with its own source string and does nothing else. Saving runs its
 * database work in App's application scope, then posts the toast and the icon change through the
 * main thread executor.
 */
package lanrozo.app.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.varunest.sparkbutton.SparkButton

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.models.ShortQuoteModel
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.HashtagCopier

import billing.BillingManager

import kotlinx.coroutines.launch

class ShortCaptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * This block runs before the property initializers below it, so initViews must not touch
     * activityResolver, which has no value yet at this point.
     */
    init {
        initViews(context, attrs, defStyleAttr)
    }

    private lateinit var content: ViewGroup
    private val activityResolver = BaseInjector(context)
    private lateinit var textViewCaption: TextView
    private lateinit var saveImageView: SparkButton
    private lateinit var copyImageView: SparkButton
    private lateinit var mainView: RelativeLayout

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        content = inflate(context, R.layout.short_caption_view, this) as ViewGroup
        textViewCaption = content.findViewById(R.id.tv_text_caption)
        saveImageView = content.findViewById(R.id.save_bt)
        copyImageView = content.findViewById(R.id.copy_bt)
        mainView = content.findViewById(R.id.main_content)
    }

    /**
     * The toast preview shows at most 20 characters: a 25-character caption shows its first 20
     * followed by "...", and a 12-character caption shows in full with no ellipsis.
     */
    private fun onCopyClick(revealed: Boolean, data: ShortQuoteModel, it: View) {
        if (!revealed) {
            BillingManager.openPaywall(baseActivity, "short_cap_copy")
        } else {
            copyImageView.playAnimation()
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            HashtagCopier.copyToClipboard(data.category, data.caption)
            Toast.makeText(
                context,
                context.getString(
                    R.string.copied_quote,
                    data.caption.substring(0, data.caption.length.coerceAtMost(20)) + (if (data.caption.length > 20) "..." else "")
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does the same copy and toast as onCopyClick, but without the button animation and with its
     * own paywall source.
     */
    private fun onMainClick(revealed: Boolean, data: ShortQuoteModel, it: View) {
        if (!revealed) {
            BillingManager.openPaywall(baseActivity, "short_cap_copy_main")
        } else {
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            HashtagCopier.copyToClipboard(data.category, data.caption)
            Toast.makeText(
                context,
                context.getString(
                    R.string.copied_quote,
                    data.caption.substring(0, data.caption.length.coerceAtMost(20)) + (if (data.caption.length > 20) "..." else "")
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Toggles the saved state using tagData.data3 as the key. When isHashtagSuggestion returns
     * false, the entity is inserted and the icon becomes list_white. Otherwise deleteTagSet
     * removes it by data3 and the icon goes back to add_to_list.
     */
    private fun onSaveClick(revealed: Boolean, tagData: SavedDataEntity, it:View) {
        if (!revealed) {
            BillingManager.openPaywall(baseActivity, "short_cap_save")
        } else {
            saveImageView.playAnimation()
            it.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

            // The check and the insert or delete both happen inside this coroutine, and the view
            // is touched only from the main thread executor callbacks.
            App.instance.appScope.launch {

                val isAlreadyInDb = if (!TagRepository.isHashtagSuggestion(tagData.data3)) 0 else 1

                if (isAlreadyInDb == 0) {
                    // Add item to db
                    App.instance.database.savedDataDao().insert(tagData)

                    App.instance.executors.getMainThreadExecutor().execute {
                        Toast.makeText(context, context.getString(R.string.added_to_list_short), Toast.LENGTH_LONG)
                            .show()
                        // The active and inactive images get the same drawable, so the icon looks
                        // the same whichever SparkButton state it ends in.
                        saveImageView.setActiveImage(R.drawable.list_white)

                        saveImageView.setInactiveImage(R.drawable.list_white)

                    }
                } else {
                    App.instance.database.savedDataDao().deleteTagSet(tagData.data3)

                    // Deleted
                    App.instance.executors.getMainThreadExecutor().execute {
                        Toast.makeText(
                            context,
                            context.getString(R.string.cap_deleted),
                            Toast.LENGTH_LONG
                        ).show()
                        saveImageView.setActiveImage(R.drawable.add_to_list)
                        saveImageView.setInactiveImage(R.drawable.add_to_list)

                    }
                }
            }
        }
    }

    /**
     * Call this again for each new quote. The listeners are replaced and capture this call's data,
     * revealed flag and toSave entity, so they never see later arguments.
     */
    fun setQuote(data: ShortQuoteModel, revealed: Boolean) {
        //  set the data to views

        textViewCaption.text = data.caption

        if (!revealed) {
            // API 31 and above blur with a RenderEffect. Older versions use the layer type from
            // GeneralUtil.getBlurQuality together with a mask filter on the text paint.
            if (Build.VERSION.SDK_INT >= 31) {
                textViewCaption.setRenderEffect(
                    GeneralUtil.blurEffectMedium
                )
            } else {
                textViewCaption.setLayerType(GeneralUtil.getBlurQuality(), null)
                textViewCaption.paint.maskFilter = GeneralUtil.blurFilterWide
            }
        } else {
            if (Build.VERSION.SDK_INT >= 31) {
                textViewCaption.setRenderEffect(null)
            } else {
                // Only the blurFilterWide set above is cleared, along with a reset to
                // LAYER_TYPE_NONE; any other mask filter on the paint is left in place.
                if (textViewCaption.paint.maskFilter == GeneralUtil.blurFilterWide) {
                    textViewCaption.setLayerType(View.LAYER_TYPE_NONE, null)
                    textViewCaption.paint.maskFilter = null
                }

            }
        }

        // Built once for each bind, so the save listener and the icon check below use the same
        // data3 key.
        val toSave = SavedDataEntity.fromShortQuote(data, SavedDataSource.SAVED)

        // Matches the icons that onSaveClick sets after a toggle: list_white when the caption
        // already counts as saved, add_to_list otherwise.
        if (TagRepository.isHashtagSuggestion(toSave.data3)) {
            saveImageView.setActiveImage(R.drawable.list_white)
            saveImageView.setInactiveImage(R.drawable.list_white)
        } else {
            saveImageView.setActiveImage(R.drawable.add_to_list)
            saveImageView.setInactiveImage(R.drawable.add_to_list)
        }
        // set up click listeners

        copyImageView.setOnClickListener {
            onCopyClick(revealed, data, it)
        }
        mainView.setOnClickListener {
            onMainClick(revealed, data, it)
        }
        saveImageView.setOnClickListener {
            onSaveClick(revealed, toSave, it)
        }
    }

    val baseActivity: BaseActivity
        get() = activityResolver.baseActivity

}
