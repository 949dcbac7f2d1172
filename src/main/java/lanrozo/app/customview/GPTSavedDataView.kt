/*
 * A RelativeLayout card that shows one saved AI result, either as a tag collection for
 * caption-to-tag and tag-transform entries or as plain text with copy and save buttons. Views are
 * looked up once in init, and bind fills them and replaces every click listener with closures over
 * the current entity and the canUseFeature flag. Tapping the card opens GPTResultActivity. Copy
 * and save open the paywall when the feature is not allowed. Save toggles: when
 * TagRepository.isHashtagSuggestion(data3) is true it deletes that tag set, otherwise it inserts a
 * SAVED copy. Database work runs in the app coroutine scope, and the icon and toast updates are
 * posted back to the UI thread.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import billing.BillingManager

import com.google.android.material.button.MaterialButton

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.enums.TagListActions
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.HashtagCopier

import java.util.Date

import kotlinx.coroutines.launch

class GPTSavedDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    private lateinit var content: ViewGroup
    private lateinit var tvTitle: TextView
    private lateinit var ivTitle: ImageView
    private lateinit var copyBt: Button
    private lateinit var saveBt: MaterialButton
    private lateinit var tvHistory: TextView
    private lateinit var tvText: TextView
    private lateinit var mainView: View
    private lateinit var lyBts: View

    private lateinit var tagCollectionView: TagCollectionView

    /**
     * baseActivity is read through this injector on every access rather than cached in a field.
     */
    private val injector = BaseInjector(context)

    val baseActivity: BaseActivity
        get() = injector.baseActivity

    init {
        initViews(context, attrs, defStyle)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyle: Int) {

        // Because a root is passed, View.inflate attaches the layout to this view and returns the
        // root, so content is this RelativeLayout itself; that is why the findViewById calls on
        // content and on this are equivalent.
        content = inflate(context, R.layout.gpt_history_view, this) as ViewGroup
        mainView = content.findViewById(R.id.main_view)
        tvTitle = content.findViewById(R.id.tv_title)
        ivTitle = content.findViewById(R.id.iv_title)
        copyBt = content.findViewById(R.id.bt_copy)
        saveBt = content.findViewById(R.id.bt_save)
        tvHistory = content.findViewById(R.id.tv_date)
        tvText = content.findViewById(R.id.tv_text)
        tagCollectionView = findViewById(R.id.tag_collection)
        lyBts = findViewById(R.id.ly_bts)

    }


    /**
     * Visibility of the text, the tag collection and the button row is set in both branches, so
     * rebinding a view with an entry of another type does not leave the previous layout showing.
     */
    fun bind(data: SavedDataEntity, canUseFeature: Boolean, isSavedList: Boolean, location: String?) {

        if (data.type == SavedDataType.CAP_TO_TAG || data.type == SavedDataType.TAG_TRANSFORM) {
            tvText.visibility = View.GONE
            tagCollectionView.visibility = View.VISIBLE

            val splitByHashtag = GeneralUtil.splitHashtags(data.text)
            lyBts.visibility = View.GONE

            // The collection title is the first element returned by splitHashtags, or an empty
            // string when it returns none.
            val title = if (splitByHashtag.isEmpty()) {
                ""
            } else {
                splitByHashtag[0]
            }
            val tagList: List<ViewTagData> = splitByHashtag.map {
                ViewTagData(
                    it,
                )
            }.toList()

            // Both lists end with ANALYZE and COPY; an entry in the saved list gets EDIT first,
            // and a history entry gets ADD_TO_LIST instead.
            val tagActions = if (isSavedList) {
                listOf(
                    TagListActions.EDIT, TagListActions.ANALYZE, TagListActions.COPY
                )
            } else {
                listOf(
                    TagListActions.ADD_TO_LIST, TagListActions.ANALYZE, TagListActions.COPY
                )
            }
            val tagSetSource = if (data.type == SavedDataType.CAP_TO_TAG) {
                ETagSetSource.CAPTION_TAG_CONVERTER
            } else {
                ETagSetSource.TAG_TRANSFORMER
            }
            // originalTagString is rebuilt with joinHashtags from the split list, not taken from
            // data.text directly; the place and the user actions follow isSavedList in the same
            // way as tagActions.
            tagCollectionView.bind(
                data = ViewTagCollectionData(
                    title = title,
                    list = tagList.toMutableList(),
                    actions = tagActions,
                    source = tagSetSource,
                    currentPlace = if (isSavedList) {
                        ETagPlace.MY_LIST
                    } else {
                        ETagPlace.HISTORY
                    },
                    originalTagString = GeneralUtil.joinHashtags(splitByHashtag)
                ),
                userActions = if (isSavedList) listOf(
                    EUserActions.COPY_SAVED,
                    EUserActions.ANALYZE
                )
                else listOf(
                    EUserActions.COPY_HISTORY,
                    EUserActions.SAVE_HISTORY,
                    EUserActions.ANALYZE
                )
            )
        } else {

            // Every other type shows the raw text, and the copy and save row is visible only in
            // this branch.
            tvText.visibility = View.VISIBLE
            tagCollectionView.visibility = View.GONE
            lyBts.visibility = View.VISIBLE
            tvText.text = data.text
        }

        // gptType is nullable; when it is null, the header text, the icon and the card click
        // listener are not touched by this call.
        data.type.gptType?.apply {
            tvTitle.setText(this.textHeader)
            ivTitle.setImageResource(this.drawableRes)


            mainView.setOnClickListener {
                openResult(data, it)
            }

        }



        // creationTime is passed to Date(long), so it is treated as epoch milliseconds.
        tvHistory.text = GeneralUtil.getDateFormat().format(Date(data.creationTime))


        copyBt.setOnClickListener {
            onCopyClick(canUseFeature, data, this, it)
        }

        // The icon reflects the same test that onSaveClick uses to choose between delete and
        // insert: list_white when data3 is a hashtag suggestion, add_to_list otherwise.
        if (TagRepository.isHashtagSuggestion(data.data3)) {
            saveBt.setIconResource(R.drawable.list_white)
        } else {
            saveBt.setIconResource(R.drawable.add_to_list)
        }
        saveBt.setOnClickListener {
            onSaveClick(canUseFeature, data, this, it)
        }
    }


    /**
     * Only the entity id is sent, under the extra key "savedDataEntityId", so the receiving
     * activity must read that exact key.
     */
    private fun openResult(data: SavedDataEntity, it: View) {
        val newIntent = Intent(baseActivity, GPTResultActivity::class.java)
        newIntent.putExtra("savedDataEntityId", data.id)
        baseActivity.startActivity(newIntent)
    }

    /**
     * These handlers receive the view explicitly as thisView instead of capturing it.
     */
    companion object {

        /**
         * FLAG_IGNORE_GLOBAL_SETTING makes the haptic tap play even when the user has turned touch
         * feedback off. The toast shows at most the first 10 characters: a 14-character text
         * "abcdefghijklmn" appears as "abcdefghij...", and a text of 10 or fewer characters is
         * shown unchanged. The full data.text is what goes to the clipboard.
         */
        private fun onCopyClick(
            canUseFeature: Boolean,
            data: SavedDataEntity,
            thisView: GPTSavedDataView,
            it: View
        ) {
            if (canUseFeature) {
                it.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                var clipResult = data.text.toString()
                if (clipResult.length > 10) {
                    clipResult = "${clipResult.substring(0, 10)}..."
                }
                HashtagCopier.copyToClipboard("History", data.text)
                Toast.makeText(
                    thisView.context,
                    thisView.context.getString(R.string.copied_result, clipResult),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // The paywall origin string "gpt_saved" separates copy attempts from save
                // attempts, which use "gpt_saved_save".
                BillingManager.openPaywall(thisView.baseActivity, "gpt_saved")
            }
        }

        private fun onSaveClick(
            canUseFeature: Boolean,
            data: SavedDataEntity,
            thisView: GPTSavedDataView,
            it: View
        ) {

            if (canUseFeature) {

                // Removal path: the tag set keyed by data3 is deleted, and the icon goes back to
                // add_to_list.
                if (TagRepository.isHashtagSuggestion(data.data3)) {
                    App.instance.appScope.launch {
                        App.instance.database.savedDataDao()
                            .deleteTagSet(data.data3)
                        // isFinishing is checked before posting to the UI thread and again inside
                        // the posted block, because the activity can start finishing while the
                        // database call or the post is pending.
                        if (!thisView.baseActivity.isFinishing) {
                            thisView.baseActivity.runOnUiThread {
                                if (!thisView.baseActivity.isFinishing) {
                                    var clipResult = data.text.toString()
                                    if (clipResult.length > 10) {
                                        clipResult = "${clipResult.substring(0, 10)}..."
                                    }
                                    thisView.saveBt.setIconResource(R.drawable.add_to_list)
                                    Toast.makeText(
                                        thisView.context,
                                        thisView.context.getString(R.string.removed_to_list_gpt, clipResult),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                } else {

                    // The saved copy gets a fresh 10-character random id instead of data.id, and
                    // its source is set to SAVED; text, type, data1 to data3 and jsonData are
                    // copied unchanged.
                    val entity = SavedDataEntity(
                        GeneralUtil.randomAlphanumeric(10),
                        data.text,
                        data.type,
                        SavedDataSource.SAVED,
                        data.data1,
                        data.data2,
                        data.data3,
                        data.jsonData
                    )
                    App.instance.appScope.launch {
                        App.instance.database.savedDataDao()
                            .insert(entity)
                        if (!thisView.baseActivity.isFinishing) {
                            thisView.baseActivity.runOnUiThread {
                                if (!thisView.baseActivity.isFinishing) {
                                    var clipResult = data.text.toString()
                                    if (clipResult.length > 10) {
                                        clipResult = "${clipResult.substring(0, 10)}..."
                                    }
                                    // Switches the icon to list_white to match the state that bind
                                    // would show for a stored hashtag suggestion.
                                    thisView.saveBt.setIconResource(R.drawable.list_white)

                                    Toast.makeText(
                                        thisView.context,
                                        thisView.context.getString(R.string.added_to_list_gpt, clipResult),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }

            } else {
                BillingManager.openPaywall(thisView.baseActivity, "gpt_saved_save")
            }
        }
    }
}
