/*
 * Displays one quote and its author with copy and save buttons, blurring the text and sending
 * every tap to a paywall when the quote is locked. The constructor inflates the layout and caches
 * the child views. bind then fills the text, sets or clears the blur for the SDK level, picks the
 * save icon, and installs click listeners that capture the quote and its enabled flag. Saving runs
 * database writes on the application coroutine scope and posts toasts and icon changes back to the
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
import lanrozo.app.models.QuoteModel
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.HashtagCopier

import billing.BillingManager

import kotlinx.coroutines.launch

import org.chromium.support_lib_boundary.strings.StringConstants

class QuoteCaptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var content: ViewGroup
    private lateinit var textViewCaption: TextView
    private lateinit var saveImageView: SparkButton
    private lateinit var copyImageView: SparkButton
    private lateinit var mainView: RelativeLayout
    private lateinit var textViewAuthor: TextView


    /**
     * Supplies the BaseActivity that is passed to the paywall when a locked quote is tapped.
     */
    private val activityHolder = BaseInjector(context)

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflating with this as root attaches the layout to this view, so the returned group is
        // this RelativeLayout and the lookups below search inside it.
        content = View.inflate(context, R.layout.quote_caption_view, this) as ViewGroup
        textViewCaption = content.findViewById(R.id.tv_text_caption)
        saveImageView = content.findViewById(R.id.save_bt)
        copyImageView = content.findViewById(R.id.copy_bt)
        mainView = content.findViewById(R.id.main_content)
        textViewAuthor = content.findViewById(R.id.tv_text_author)
    }


    /**
     * Every call overwrites the text and all three listeners, and the blur branch both applies and
     * removes effects, so binding a view again leaves no state from the previous quote.
     */
    fun bind(quoteModel: QuoteModel, enabled: Boolean) {
        textViewCaption.text = quoteModel.quote
        textViewAuthor.text = quoteModel.author

        // Locked quotes are shown blurred
        if (!enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                textViewCaption.setRenderEffect(GeneralUtil.blurEffectMedium)
                textViewAuthor.setRenderEffect(GeneralUtil.blurEffectSmall)
            } else {
                // Before API 31 there is no RenderEffect, so the blur uses a paint mask filter
                // together with the layer type returned by GeneralUtil.getBlurQuality().
                textViewCaption.setLayerType(GeneralUtil.getBlurQuality(), null);
                textViewCaption.getPaint().setMaskFilter(GeneralUtil.blurFilterWide);
                textViewAuthor.setLayerType(GeneralUtil.getBlurQuality(), null);
                textViewAuthor.getPaint().setMaskFilter(GeneralUtil.blurFilterWide);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                textViewCaption.setRenderEffect(null);
                textViewAuthor.setRenderEffect(null);
            } else {
                // Only the caption's filter is checked: if it is blurFilterWide, both views were
                // blurred together by the branch above, so both are reset to no layer and no
                // filter.
                if (textViewCaption.getPaint().getMaskFilter() == GeneralUtil.blurFilterWide) {
                    textViewCaption.setLayerType(View.LAYER_TYPE_NONE, null);
                    textViewCaption.getPaint().setMaskFilter(null)
                    textViewAuthor.setLayerType(View.LAYER_TYPE_NONE, null);
                    textViewAuthor.getPaint().setMaskFilter(null)
                }

            }
        }

        // Built once per bind and captured by the save listener, so every tap inserts or deletes
        // this same entity.
        val savedData = SavedDataEntity.fromQuote(quoteModel, SavedDataSource.SAVED)
        // When isHashtagSuggestion returns true for data3, the quote is treated as already in the
        // list: it gets the list_white icon here, and a tap deletes it.
        if (TagRepository.isHashtagSuggestion(savedData.data3)) {
            saveImageView.setActiveImage(R.drawable.list_white)
            saveImageView.setInactiveImage(R.drawable.list_white)
        } else {
            saveImageView.setActiveImage(R.drawable.add_to_list)
            saveImageView.setInactiveImage(R.drawable.add_to_list)
        }


        // Locked quotes open the paywall instead of copying, and each control passes its own
        // source string.
        copyImageView.setOnClickListener {
            if (enabled) {
                copyImageView.playAnimation()

                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                HashtagCopier.copyToClipboard(quoteModel.genre, quoteModel.quote)
                // The toast shows at most the first 20 characters. A 25-character quote shows 20
                // characters plus "...", a 12-character quote is shown whole, and an empty quote
                // shows nothing.
                Toast.makeText(
                    this.context,
                    this.context.getString(
                        R.string.copied_quote,
                        quoteModel.quote.substring(0, 20.coerceAtMost(quoteModel.quote.length)) + if (quoteModel.quote.length > 20) "..." else ""
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                BillingManager.openPaywall(this.getBaseActivity(), "quote_copy")
            }
        }


        // Tapping the card itself copies the same way as the copy button, but without its spark
        // animation.
        mainView.setOnClickListener {
            if (enabled) {
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                HashtagCopier.copyToClipboard(quoteModel.genre, quoteModel.quote)
                Toast.makeText(
                    this.context,
                    this.context.getString(
                        R.string.copied_quote,
                        quoteModel.quote.substring(0, 20.coerceAtMost(quoteModel.quote.length)) + if (quoteModel.quote.length > 20) "..." else ""
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                BillingManager.openPaywall(this.getBaseActivity(), "quote_copy_main")
            }
        }

        saveImageView.setOnClickListener {
            if (enabled) {
                saveImageView.playAnimation()
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Toggles the quote in the saved list
                App.instance.appScope.launch {
                    if (!(TagRepository.isHashtagSuggestion(savedData.data3))) {
                        App.instance.database.savedDataDao().insert(savedData)
                        // Toasts and icon changes touch views, so they are posted to the main
                        // thread executor rather than run on the coroutine's thread.
                        App.instance.executors.getMainThreadExecutor().execute {
                            Toast.makeText(context, context.getString(R.string.added_to_list_cap), Toast.LENGTH_LONG).show()
                            saveImageView.setActiveImage(R.drawable.list_white)
                            saveImageView.setInactiveImage(R.drawable.list_white)
                        }
                    } else {
                        // Removal is done by data3 through deleteTagSet rather than by passing the
                        // entity object.
                        App.instance.database.savedDataDao().deleteTagSet(savedData.data3)
                        App.instance.executors.getMainThreadExecutor().execute {
                            Toast.makeText(context, context.getString(R.string.quote_deleted), Toast.LENGTH_LONG).show()
                            saveImageView.setActiveImage(R.drawable.add_to_list)
                            saveImageView.setInactiveImage(R.drawable.add_to_list)
                        }
                    }

                }
            } else {
                BillingManager.openPaywall(this.getBaseActivity(), StringConstants.QUOTE_SAVE)
            }

        }
    }

    /**
     * Read from the injector on each call, and used only as the host for the paywall.
     */
    fun getBaseActivity(): BaseActivity {
        return activityHolder.baseActivity
    }


}
