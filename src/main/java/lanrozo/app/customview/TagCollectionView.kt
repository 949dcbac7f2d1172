/*
 * Shows one tag collection as a card: an editable title, a chip per tag, optional copy/list counts
 * and date, and up to three action buttons placed in fixed slots. bind() must run first, because
 * it sets data, rebuilds the chips and action buttons, attaches the drag listener and starts
 * observing the saved-tag pool. data.list and the chips stay parallel, and each chip's tag holds
 * its own ViewTagData. Typing, backspace, dragging and chip checks all edit that list and the chip
 * group together. Action clicks go through onActionClick, which opens the paywall when the card is
 * blurred and otherwise saves, analyzes, copies or opens the edit screen.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import animation.Vibration

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.taganalyze.TagAnalyzeActivity
import lanrozo.app.activities.taganalyze.TagAnalyzeActivityInput
import lanrozo.app.activities.tagview.AdvancedTagGenerateEditActivity
import lanrozo.app.activities.tagview.AdvancedTagGenerateEditInput
import lanrozo.app.activities.tagview.EAdvanceViewType
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.HashtagSetActionInput
import lanrozo.app.enums.EUserActionType
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions
import lanrozo.app.util.KeyboardUtils
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.distinct
import lanrozo.app.util.extensions.normalizeLowercase
import lanrozo.app.util.extensions.wrapInFontColor
import lanrozo.app.util.RemoteConfig
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.DimensionUtils

import java.util.Date
import java.util.regex.Pattern

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lanrozo.app.appdata.room.models.TagRDataModel

import billing.BillingManager

import viewmodel.TagCollectionViewModel

/**
 * Inflates view_tag_collection into itself at construction, and every method that reads data
 * depends on an earlier call to bind().
 */
class TagCollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Root of the inflated layout; bind attaches the drag listener here unless
     * transitionAlternative sends it to the activity's content root.
     */
    private lateinit var content: ViewGroup

    companion object {
        @Suppress("UNUSED_PARAMETER")
        private fun showCountInfo(thisView: TagCollectionView, copyCount: Long, listCount: Long, view: View) {
            GeneralUtil.showAlertDialog(
                thisView.getBaseActivity().getString(
                    R.string.count_info,
                    thisView.resources.getQuantityString(R.plurals.times, copyCount.toInt(), copyCount),
                    thisView.resources.getQuantityString(R.plurals.times, listCount.toInt(), listCount)
                ),
                thisView.getBaseActivity(),
            )
        }

        private fun onActionClick(thisView: TagCollectionView, context: Context, view: View) {
            // The external listener gets every click, including ones that later end at the paywall
            // or at a failed canPerformAction check, because it runs before the tag is dispatched.
            thisView.actionListener?.invoke(view.tag as? TagListActions)

            // view.tag is the TagListActions that bind stored on each button, so only the cases
            // below react.
            when (view.tag) {
                TagListActions.ADD_TO_LIST -> {
                    // The first user action of SAVE type is used; without one, SAVE_HISTORY stands
                    // in, and its value is also the paywall source.
                    val saveAction = thisView.userActions.find { it.type == EUserActionType.SAVE } ?: EUserActions.SAVE_HISTORY

                    // Blur wins over everything, and when canPerformAction returns false the click
                    // does nothing further.
                    if (thisView.shouldBlur()) {
                        BillingManager.openPaywall(thisView.getBaseActivity(), saveAction.value)
                    } else if (thisView.getBaseActivity().canPerformAction(saveAction)) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

                        // Toggles the saved state: the first click saves a copy and marks the
                        // button, and the next click deletes the saved list that matches the same
                        // joined hashtags.
                        if (!thisView.added) {
                            thisView.sendAction(saveAction)
                            // With isUpdate true, saveTagSet gives the saved row a fresh random
                            // id, so the set this card came from is not overwritten.
                            thisView.saveTagSet(
                                context.getString(R.string.added_to_list, thisView.data.title),
                                true
                            )
                            thisView.setAdded()
                        } else {
                            thisView.removeSavedList()
                            thisView.setAdded(false)
                        }
                    }
                }

                TagListActions.ANALYZE -> {
                    if (thisView.shouldBlur()) {
                        BillingManager.openPaywall(thisView.getBaseActivity(), "collection_view_analyze")
                    } else {
                        // The view model hears the click before the analyze screen starts.
                        thisView.tagViewModel.analyzeClicked.value = thisView.data
                        thisView.sendAction(EUserActions.ANALYZE)

                        Intent(thisView.getBaseActivity(), TagAnalyzeActivity::class.java).also {
                            // The screen gets its input as a JSON string under the "input" extra,
                            // built from the hashtag-free tags, original string, source and title.
                            val input = GeneralUtil.gson.toJson(
                                TagAnalyzeActivityInput(
                                    thisView.data.list.map { it.tagWithoutDiaz },
                                    thisView.data.originalTagString,
                                    thisView.data.source,
                                    thisView.data.title
                                )
                            )
                            it.putExtra("input", input)
                            thisView.getBaseActivity().startActivity(it)
                        }
                    }
                }

                TagListActions.COPY -> {
                    val copyAction = thisView.userActions.find { it.type == EUserActionType.COPY } ?: EUserActions.COPY_SAVED

                    if (thisView.shouldBlur()) {
                        BillingManager.openPaywall(thisView.getBaseActivity(), copyAction.value)
                    } else if (thisView.getBaseActivity().canPerformAction(copyAction)) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        // Pairs the data with how many tags may be taken from it: Int.MAX_VALUE
                        // when isDirtyAllowed, otherwise the remote free-user limit, for example
                        // 5.
                        App.instance.tagRepository.viewTagSelection.value = thisView.data to if (thisView.isDirtyAllowed()) Int.MAX_VALUE else RemoteConfig.getMaxVisibleTagForFreeUsers()
                        thisView.sendAction(copyAction)
                        // The app-wide copy handling runs only when the current activity asks for
                        // it.
                        if (thisView.getBaseActivity().shouldHandleCopy()) {
                            App.instance.handleCopy(thisView.getBaseActivity(), copyAction)
                        }
                    }
                }

                // Unlike the other actions, editing never checks blur or canPerformAction.
                TagListActions.EDIT -> {
                    // Item handed over to the advanced edit screen
                    val listItem = TagSetREntity(
                        thisView.data.title,
                        thisView.data.source ?: ETagSetSource.APP_CREATED,
                        if (thisView.data.currentPlace == ETagPlace.MY_LIST) ETagSetType.LIST
                        else if (thisView.data.currentPlace == ETagPlace.HISTORY) ETagSetType.HISTORY
                        else ETagSetType.NONE,
                        thisView.data.list.map { TagRDataModel(it.tagWithoutDiaz) },
                        thisView.data.originalTagString,
                        setId = thisView.data.sourceId ?: GeneralUtil.randomAlphanumeric(10)
                    )
                    // Both the view model and the repository receive the data before the edit
                    // screen is started.
                    thisView.tagViewModel.editClicked.value = thisView.data
                    App.instance.tagRepository.viewTagEvents.value = thisView.data
                    thisView.getBaseActivity().startActivity(
                        Intent(thisView.getBaseActivity(), AdvancedTagGenerateEditActivity::class.java).also {
                            it.putExtra(
                                "input",
                                GeneralUtil.gson.toJson(
                                    AdvancedTagGenerateEditInput(
                                        "",
                                        EAdvanceViewType.EDIT,
                                        listItem,
                                        thisView.data.currentPlace
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Resolves the hosting BaseActivity and view models from this view's context.
     */
    private val activityProvider = BaseInjector(context)

    /**
     * Rebuilt on every bind in the order of data.actions; setAdded and the click handler find
     * buttons here by their tag.
     */
    private var actionButtons = mutableListOf<Button>()

    /**
     * Initialised before init, because property initialisers and init blocks run in declaration
     * order.
     */
    private var tagViewModel = getViewModel(TagCollectionViewModel::class.java)

    private var handler = Handler()

    init {
        // The lateinit views declared further down have no initialisers, so what bindViews assigns
        // is not overwritten later in construction.
        bindViews(context, attrs, defStyleAttr)
    }

    /**
     * Syncs chip check marks with the saved-tag pool after a random delay. Skips the work if the
     * card has been detached or the activity is finishing by then.
     */
    private var tagsObserver =
        Observer<List<String>> { tags ->
            handler.postDelayed({
                // 200 + 300 × Math.random() gives a delay from 200 up to just under 500 ms, for
                // example 200 + 300 × 0.5 = 350 ms.
                if (parent != null && !getBaseActivity().isFinishing) {
                    for (child in tagChips.children) {
                        if (child is Chip) {
                            // A chip whose tag is not ViewTagData is compared as an empty string.
                            val extractedTags = (child.tag as? ViewTagData)?.tagWithoutDiaz ?: ""
                            child.isChecked = tags.contains(extractedTags)
                        }
                    }
                }
            }, 200L + (300 * Math.random()).toLong())
        }

    private val actionButtonsOnClickListener = View.OnClickListener {
        onActionClick(this, context, it)
    }

    /**
     * The chip itself is the drag's local state, which the drag listener reads back. Returning
     * true consumes the long press.
     */
    private val longClickListener = View.OnLongClickListener { view ->
        // Starts dragging the chip; the drag listener restores its visibility
        ViewCompat.startDragAndDrop(view, null, View.DragShadowBuilder(view), view, 0)
        view.visibility = View.INVISIBLE
        true
    }

    // Reorders the chips while one of them is being dragged
    private val dragListener: View.OnDragListener = object : View.OnDragListener {
        // -1 means no target slot has been found during the current drag; it is reset at each drag
        // start.
        private var dragChipIndex = -1

        override fun onDrag(targetView: View, event: DragEvent): Boolean {
            // Expects the local state to be the chip passed in by longClickListener; any other
            // local state makes this cast throw.
            val draggedView = event.localState as TagChipView
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    KeyboardUtils.hideKeyboard(getBaseActivity())
                    dragChipIndex = -1
                    tagViewModel.dragStarted.value = data
                }

                // Each move recomputes the nearest slot and reorders live, but keeps the dragged
                // chip hidden until the drop.
                DragEvent.ACTION_DRAG_LOCATION -> {
                    dragChipIndex = findNearestChipIndex(event.x.toInt(), event.y.toInt(), targetView)
                    if (dragChipIndex != -1) {
                        reorderChips(draggedView, dragChipIndex, false)
                    }
                }

                // If no slot was ever found, the chip is only made visible again. Otherwise the
                // final reorder shows every chip.
                DragEvent.ACTION_DRAG_ENDED -> {
                    if (dragChipIndex != -1) {
                        reorderChips(draggedView, dragChipIndex, true)
                    } else {
                        draggedView.visibility = View.VISIBLE
                    }
                    tagViewModel.dragEnded.value = data
                }
            }

            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this listener
            // receiving the rest of the drag.
            return true
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        // Splits typed text into tags with the remote-config regex, taking group 1 of each match
        // as a tag. Setting the text below re-enters this method with the new text.
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            val pattern = Pattern.compile(RemoteConfig.getEditCollectionTagRegex())
            val matcher = pattern.matcher(text)
            var startAdding = false
            val hashList = mutableListOf<CharSequence>()
            while (matcher.find()) {
                val tag = matcher.group(1)
                if (!tag.isNullOrEmpty()) {
                    hashList.add(tag)
                }
                startAdding = true
            }
            // Matches were found but none captured a tag, so the input is cleared unless it is
            // just "#" or already empty.
            if (startAdding && hashList.size == 0 && text != "#" && text != "") {
                editText.setText("")
                return
            }
            // A single tag that is the whole input, such as "sun" or "#sun", stays in the field
            // while the user is still typing it.
            if (hashList.size == 1 && (text == hashList[0].toString() || text == "#${hashList[0]}")) {
                return
            }

            // Every captured tag becomes a chip; addTag ignores any past the 30-tag cap.
            if (hashList.size > 0) {
                for (hash in hashList) {
                    addTag(hash.toString())
                }
                // A trailing '#' starts the next tag, so "#" is kept with the cursor after it.
                // Otherwise the field is emptied.
                if (text.last() == '#') {
                    editText.setText("#")
                    editText.setSelection(editText.text?.length ?: 0)
                } else {
                    editText.setText("")
                }
            }
        }
    }

    // Backspace on an empty input removes the last tag
    private val keyListener = View.OnKeyListener { view, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // Only a blank field lets backspace delete the last tag, and it removes both the list
            // entry and the chip that holds it. Returning false still lets the key reach the
            // EditText.
            if (editText.text.toString().isBlank()) {
                if (data.list.isNotEmpty()) {
                    val removed = data.list.removeAt(data.list.size - 1)
                    tagChips.removeView(tagChips.findViewWithTag(removed))
                    editText.setText("")
                }
            }
        }
        return@OnKeyListener false
    }

    /**
     * Receives the tag without its hashtag and the new checked state once the pool handling in
     * createChip is done.
     */
    private var checkedChangedListener: ((String, Boolean) -> Unit)? = null

    /**
     * Mirrors the ADD_TO_LIST button and changes only through setAdded.
     */
    private var added = false

    /**
     * Banned cards use the banned chip layout and their chips cannot be checked.
     */
    private var banned = false
    /**
     * Makes any non-premium card blurred while remote blur is on, whatever its source or place.
     */
    private var skipBlurCheck = false
    /**
     * Blurs the card even for premium users.
     */
    private var alwaysBlur = false

    /**
     * For a non-premium user with remote blur enabled, a card whose source is APP_CREATED and
     * whose place is HISTORY is blurred, since neither appears in the exemptions. Reads data, so
     * it is valid only after bind.
     */
    private fun shouldBlur() = alwaysBlur || (!BillingManager.isPremium() &&
            RemoteConfigParam.BlurTagCollectionsParam.readValue().blurEnabled &&
            (skipBlurCheck || (data.source != ETagSetSource.USER_CREATED &&
                    data.source != ETagSetSource.PRESET &&
                    data.source != ETagSetSource.ADVANCE_CREATED &&
                    ETagPlace.CREATED_RESULT != data.currentPlace &&
                    ETagPlace.MY_LIST != data.currentPlace &&
                    ETagPlace.BAN_CHECKER != data.currentPlace &&
                    ETagPlace.TAG_POOL != data.currentPlace &&
                    ETagPlace.ADVANCE_CREATE != data.currentPlace &&
                    ETagPlace.TAG_TRANSFORMER != data.currentPlace &&
                    ETagPlace.SAVED_TAG_SELECT != data.currentPlace &&
                    ETagPlace.CAPTION_TO_TAG != data.currentPlace &&
                    ETagPlace.TAG_RESULT_AI != data.currentPlace &&
                    ETagPlace.EDIT != data.currentPlace &&
                    ETagPlace.PRESET != data.currentPlace &&
                    ETagPlace.TOP_COLLECTIONS != data.currentPlace &&
                    ETagPlace.TRENDING_COLLECTIONS != data.currentPlace &&
                    ETagPlace.NEW_COLLECTIONS != data.currentPlace)))

    private var actionListener: ((TagListActions?) -> Unit)? = null

    /**
     * Compares normalizeLowercase of both sides and removes only the first match, both from
     * data.list and the chip that holds that entry.
     */
    fun removeTag(tag: String) {
        val chipIndex = data.list.map { it.tag.normalizeLowercase() }.indexOf(tag.normalizeLowercase())
        if (chipIndex > -1) {
            val view = data.list.removeAt(chipIndex)
            tagChips.removeView(tagChips.findViewWithTag(view))
        }
    }

    /**
     * The chips are found through the list entries, so they are removed before the list is
     * cleared. The input field stays.
     */
    fun clearTags() {
        data.list.forEach {
            tagChips.removeView(tagChips.findViewWithTag(it))
        }
        data.list.clear()
    }

    /**
     * Premium users and the exempt sources and places may use every tag. Places such as
     * TAG_TRANSFORMER escape blur in shouldBlur but are not listed here, so the visible-tag limit
     * still applies there.
     */
    private fun isDirtyAllowed() = BillingManager.isPremium() ||
            data.source == ETagSetSource.USER_CREATED ||
            data.source == ETagSetSource.PRESET ||
            data.source == ETagSetSource.ADVANCE_CREATED ||
            ETagPlace.CREATED_RESULT == data.currentPlace ||
            ETagPlace.MY_LIST == data.currentPlace ||
            ETagPlace.BAN_CHECKER == data.currentPlace ||
            ETagPlace.TAG_POOL == data.currentPlace ||
            ETagPlace.ADVANCE_CREATE == data.currentPlace ||
            ETagPlace.EDIT == data.currentPlace ||
            ETagPlace.PRESET == data.currentPlace ||
            ETagPlace.TOP_COLLECTIONS == data.currentPlace ||
            ETagPlace.TRENDING_COLLECTIONS == data.currentPlace ||
            ETagPlace.NEW_COLLECTIONS == data.currentPlace

    /**
     * With a limit of 5, the tags at indexes 0–4 are shown and index 5 onward are masked. A tag
     * not yet in data.list has index -1, so it counts as visible.
     */
    private fun isTagVisible(tagData: ViewTagData) = isDirtyAllowed() || data.list.indexOf(tagData) < RemoteConfig.getMaxVisibleTagForFreeUsers()

    /**
     * If the card has no ADD_TO_LIST button, nothing changes, not even the added flag.
     */
    private fun setAdded(added: Boolean = true) {
        actionButtons.find { it.tag == TagListActions.ADD_TO_LIST }
            ?.let {
                it as MaterialButton
                if (added) {
                    it.icon = context.getDrawable(R.drawable.list_white)
                    it.text = context.getString(R.string.added_to_list_)

                    this.added = true
                } else {
                    it.icon = context.getDrawable(R.drawable.add_to_list)
                    it.text = context.getString(R.string.add_to_list)

                    this.added = false
                }
            }
    }

    /**
     * Assigned by bind; data.list is the model behind the chips, and every reorder or removal
     * keeps the two in step.
     */
    lateinit var data: ViewTagCollectionData
    private lateinit var cardView: CardView
    /**
     * Inflated without a parent and added to the chip group only by rebuildChips, when the card is
     * editable and the place is not ADVANCE_CREATE.
     */
    private lateinit var editText: AppCompatEditText
    private lateinit var tvTitle: EditText
    private lateinit var tagChips: ChipGroup
    private lateinit var lyCounts: LinearLayout
    private lateinit var tvCopyCount: TextView
    private lateinit var tvListCount: TextView
    private lateinit var tvDate: TextView
    private lateinit var lyAction1: LinearLayout
    private lateinit var lyAction2: LinearLayout
    private lateinit var lyAction3: LinearLayout

    private lateinit var userActions: List<EUserActions>

    private fun bindViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflating with this as root attaches the layout, and every other view here except
        // editText is looked up inside it.
        content = View.inflate(context, R.layout.view_tag_collection, this) as ViewGroup
        cardView = content.findViewById(R.id.iv_card)
        tvTitle = content.findViewById(R.id.tv_title)
        tagChips = content.findViewById(R.id.chip_group)
        lyCounts = content.findViewById(R.id.ly_copy_counts)
        tvCopyCount = content.findViewById(R.id.tv_copy_count)
        tvListCount = content.findViewById(R.id.tv_list_count)
        lyAction1 = content.findViewById(R.id.action_ly_1)
        lyAction2 = content.findViewById(R.id.action_ly_2)
        lyAction3 = content.findViewById(R.id.action_ly_3)
        tvDate = findViewById(R.id.tv_date)
        // With a null parent, the layout params of the root are not applied, so the height is
        // fixed to 36 dp in code.
        editText = getBaseActivity().layoutInflater
            .inflate(
                R.layout.view_tag_collection_edit_text,
                null,
                false
            ) as AppCompatEditText
        editText.setHeight(DimensionUtils.dpToPx(36))
    }

    /**
     * Returns true once validation passes, even when nothing is stored because sourceId is null. A
     * save here keeps the card's sourceId, so the existing row is replaced.
     */
    fun trySave(isNewList: Boolean, ignoreTagCount: Boolean): Boolean {
        if (validate(isNewList, ignoreTagCount)) {
            if (data.sourceId != null) {
                saveTagSet(
                    if (isNewList) context.getString(R.string.created_list) else context.getString(R.string.update_list),
                    false,
                    ignoreTagCount = ignoreTagCount,
                    renew = isNewList
                )
            }
            return true
        }
        return false
    }

    /**
     * Shows the compact form of the counts, and a tap opens a dialog with the exact numbers.
     */
    fun setCounts(copyCount: Long, listCount: Long) {
        lyCounts.isVisible = true
        tvCopyCount.text = GeneralUtil.formatCompactNumber(copyCount)
        tvListCount.text = GeneralUtil.formatCompactNumber(listCount)
        lyCounts.setOnClickListener {
            showCountInfo(this, copyCount, listCount, it)
        }
    }

    fun bind(
        data: ViewTagCollectionData,
        userActions: List<EUserActions>,
        transitionAlternative: Boolean = false,
        updateTagTitle: String? = null,
        actionListener: ((TagListActions?) -> Unit)? = null,
        banned: Boolean = false,
        skipBlurCheck: Boolean = false,
        forceNoBg: Boolean = false,
        commonDate: Long = 0L,
        alwaysBlur: Boolean = false
    ) {
        // These fields must be set before rebuildChips, because createChip reads data, banned and
        // the blur flags.
        this.data = data
        this.userActions = userActions
        this.banned = banned
        this.skipBlurCheck = skipBlurCheck
        this.alwaysBlur = alwaysBlur
        this.actionListener = actionListener
        tvTitle.isVisible = data.titleVisible
        tvTitle.setText(data.title)
        tvTitle.isEnabled = data.isEditable

        // The chip whose tagWithoutDiaz equals updateTagTitle is drawn in bold.
        rebuildChips(data.list, updateTagTitle)


        if (data.isEditable) {
            if (transitionAlternative) {
                getBaseActivity().contentRoot().setOnDragListener(dragListener)
            } else {
                content.setOnDragListener(dragListener)
            }
        }

        // A commonDate of 0 or less hides the date.
        if (commonDate > 0) {
            tvDate.text = GeneralUtil.getDateFormat().format(Date(commonDate))
            tvDate.isVisible = true
        } else {
            tvDate.isVisible = false
        }

        // The slots are emptied on every bind, so binding again does not stack buttons.
        lyAction1.removeAllViews()
        lyAction2.removeAllViews()
        lyAction3.removeAllViews()
        actionButtons.clear()
        for (action in data.actions) {
            (getBaseActivity().layoutInflater.inflate(
                R.layout.view_material_action_button,
                null,
                false
            ) as MaterialButton).let {
                it.setHeight(DimensionUtils.dpToPx(30))
                it.tag = action
                it.icon = context.getDrawable(action.drawableRes)
                it.isHapticFeedbackEnabled = true
                it.setText(action.stringRes)
                it.setOnClickListener(actionButtonsOnClickListener)
                // Only the copy button on a freshly created result gets the vibration animation.
                if (action == TagListActions.COPY && data.currentPlace == ETagPlace.CREATED_RESULT) {
                    Vibration(it).startAnimation()
                }
                actionButtons.add(it)
            }
        }
        // One button goes in the middle slot, two take the outer slots, and three fill all slots.
        // With four or more, none are placed.
        when (actionButtons.size) {
            1 -> {
                lyAction2.addView(actionButtons[0])
            }
            2 -> {
                lyAction1.addView(actionButtons[0])
                lyAction3.addView(actionButtons[1])
            }
            3 -> {
                lyAction1.addView(actionButtons[0])
                lyAction2.addView(actionButtons[1])
                lyAction3.addView(actionButtons[2])
            }
        }

        // The card gets elevation and a background only when its place asks for one and forceNoBg
        // is false.
        if (data.currentPlace?.haveBackground == true && !forceNoBg) {
            cardView.elevation = DimensionUtils.dpToPx(4).toFloat()
            cardView.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_white_variantacc_ld)))
        }

        if (data.currentPlace?.isPoolEnabled == true) {
            // The observer is tied to the activity's lifecycle and is removed again in
            // onDetachedFromWindow.
            App.instance.tagRepository.savedTags.observe(getBaseActivity(), tagsObserver)
        }

        if (data.actions.contains(TagListActions.ADD_TO_LIST)) {
            // Uses the same strip, distinct and lowercase steps as saveTagSet and removeSavedList,
            // so the joined string matches what was stored.
            val tagItems = data.list.map { it.tag.stripHashtag() }.distinct().map { TagRDataModel(it.normalizeLowercase()) }
            setAdded(App.instance.tagRepository.isHashtagSuggestion(GeneralUtil.joinHashtags(tagItems.map { it.text })))
        }
    }

    fun containsTag(tag: String): Boolean {
        // Matches through normalizeLowercase, as removeTag does.
        return data.list.map { it.tag.normalizeLowercase() }.contains(tag.normalizeLowercase())
    }

    fun getTagList(): List<String> {
        return data.list.map { it.tag.normalizeLowercase() }
    }

    private fun rebuildChips(tags: List<ViewTagData>, highlightedTag: String?) {
        // Removes every chip but keeps the input field
        val childCount = tagChips.childCount
        // Each pass looks only at index 0, removing chips while they lead the group. The input
        // field is kept last by addTag and reorderChips, so it is what remains.
        for (i in 0..childCount) {
            if (tagChips.getChildAt(0) != editText) {
                tagChips.removeView(tagChips.getChildAt(0))
            }
        }
        for (i in tags.indices) {
            val tagData = tags[i]
            // Inserting at i keeps every chip in front of the input field.
            tagChips.addView(createChip(tagData, tagData.tagWithoutDiaz == highlightedTag), i)
        }
        if (data.isEditable) {
            if (tagChips.indexOfChild(editText) == -1 && data.currentPlace != ETagPlace.ADVANCE_CREATE) {
                tagChips.addView(editText)
                // Removing before adding leaves the watcher attached only once.
                editText.removeTextChangedListener(textWatcher)
                editText.addTextChangedListener(textWatcher)
                editText.setOnKeyListener(keyListener)
            }
        }
    }

    /**
     * Chips A, B, C, D with B dragged to index 2 give A, C, B, D. data.list is rewritten from the
     * chip tags in the new order.
     */
    private fun reorderChips(draggedView: Chip, chipIndex: Int, isDropping: Boolean) {
        try {
            val children = mutableListOf<View>()
            val childTags = mutableListOf<ViewTagData>()
            tagChips.children.toList().forEach {
                if (it != draggedView && it != editText) {
                    children.add(it)
                    childTags.add(it.tag as ViewTagData)
                }
            }
            // A dragged chip that is no longer in the group, for example one removed mid-drag, is
            // left out.
            if (tagChips.indexOfChild(draggedView) > -1) {
                children.add(chipIndex, draggedView)
                childTags.add(chipIndex, draggedView.tag as ViewTagData)
            }

            if (data.isEditable && data.currentPlace != ETagPlace.ADVANCE_CREATE) {
                children.add(editText)
            }

            data.list.clear()
            data.list.addAll(childTags)

            // A failure such as an index past the end happens before this line, which leaves the
            // existing chips untouched.
            tagChips.removeAllViews()

            children.forEach {
                tagChips.addView(it)

                // Only a drop makes chips visible again, so the dragged chip stays hidden while it
                // moves.
                if (isDropping) {
                    it.visibility = View.VISIBLE
                }
            }
        } catch (e: Throwable) {
            // Reordering failures are ignored
        }
    }

    /**
     * Adds the target view's screen position to the drag point, then measures the horizontal and
     * vertical gap to each chip except the input field.
     */
    private fun findNearestChipIndex(x: Int, y: Int, view: View): Int {
        val viewLocation = DimensionUtils.getViewLocation(view)
        // Horizontal and vertical distance of every chip to the drag position
        val distances = ArrayList<Pair<Int, Int>>()
        for (child in tagChips.children) {
            if (child != editText) {
                val childLocation = DimensionUtils.getViewLocation(child)
                distances.add(
                    Pair(
                        abs(childLocation[0] - x - viewLocation[0]),
                        abs(childLocation[1] - y - viewLocation[1])
                    )
                )
            }
        }
        // The row is the set of chips with the smallest vertical gap. Within it the smallest
        // horizontal gap wins, and indexOf takes the first chip with an equal pair.
        val rows = distances.groupBy { it.second }
        val closestRow = distances.minByOrNull { it.second }
        val nearest = closestRow?.let { rows[it.second] }?.minByOrNull { it.first }
        var index = distances.indexOf(nearest)
        // Chips with left edges at 0, 100 and 200 and a drop at x 90 give gaps 90, 10 and 110, so
        // index 1 is picked. Since 90 < 100, the index drops to 0. The result is -1 when there are
        // no chips, or when the index falls below the first chip.
        if (index != -1 && x + viewLocation[0] < DimensionUtils.getViewLocation(tagChips.children.filter { it != editText }.elementAt(index))[0]) {
            index--
        }
        return index
    }

    private fun createChip(tagData: ViewTagData, highlighted: Boolean = false): Chip {
        // Banned takes precedence over the ADVANCE_CREATE layout.
        @LayoutRes val chipLayout = when {
            banned -> R.layout.view_tag_chip_banned
            data.currentPlace == ETagPlace.ADVANCE_CREATE -> R.layout.view_tag_chip_advanced
            else -> R.layout.view_tag_chip
        }
        val chip = getBaseActivity().layoutInflater.inflate(chipLayout, tagChips, false) as Chip
        // Tags past the visible limit show tagWithoutDiaz run through wrapInFontColor twice and
        // parsed as HTML, instead of tagWithDiaz.
        val tagText = if (isTagVisible(tagData)) tagData.tagWithDiaz else Html.fromHtml(tagData.tagWithoutDiaz.wrapInFontColor().wrapInFontColor(), Html.FROM_HTML_MODE_COMPACT)

        if (highlighted) {
            chip.setTypeface(null, Typeface.BOLD)
            // The span keeps the text bold even when tagText is already styled HTML.
            chip.text = SpannableStringBuilder().apply {
                val start = length
                append(tagText)
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            chip.text = tagText
        }

        if (shouldBlur()) {
            // API 31+ blurs through a render effect. Older versions use a layer type and the
            // shared mask filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                chip.setRenderEffect(GeneralUtil.blurEffectMedium)
            } else {
                chip.setLayerType(GeneralUtil.getBlurQuality(), null)
                chip.paint.maskFilter = GeneralUtil.blurFilterNormal
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                chip.setRenderEffect(null)
            } else {
                // Only the shared blur filter is cleared, so any other mask filter on the paint
                // stays.
                if (chip.paint.maskFilter == GeneralUtil.blurFilterNormal) {
                    chip.setLayerType(View.LAYER_TYPE_NONE, null)
                    chip.paint.maskFilter = null
                }
            }
        }
        // In pool places, a tag already in the saved pool starts checked. Otherwise the place's
        // default applies, or false with no place.
        chip.isChecked = when {
            App.instance.tagRepository.containsSavedTag(tagData.tag) && data.currentPlace?.isPoolEnabled == true -> true
            else -> data.currentPlace?.isChecked ?: false
        }
        chip.tag = tagData
        // Pool places make chips checkable even when the place itself is not, unless the card is
        // banned.
        chip.isCheckable = when {
            banned -> false
            else -> {
                data.currentPlace?.isCheckable == true ||
                        data.currentPlace?.isPoolEnabled == true
            }
        }
        if (data.isEditable) {
            chip.isLongClickable = true
            chip.setOnLongClickListener(getLongClickListener())
        }

        chip.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(chipView: CompoundButton?, isChecked: Boolean) {
                // Changes made in code, such as the observer sync or the reverts below, happen
                // without a press and stop here.
                if (chipView != null && !chipView.isPressed) {
                    return
                }
                val pressedTagData = chipView?.tag as? ViewTagData

                if (shouldBlur() || (pressedTagData != null && !isTagVisible(pressedTagData))) {
                    BillingManager.openPaywall(getBaseActivity(), "tag_collection")
                    // The chip group ticks the chip after this listener, so isChecked is set back
                    // afterwards; the chip is no longer pressed then, so this listener returns at once.
                    chipView?.isPressed = false
                    chipView?.post { chipView.isChecked = !isChecked }
                    return
                }
                if (chipView != null && !chipView.isPressed) {
                    return
                }
                // Checking adds the tag to the saved pool unless it is full. Unchecking removes
                // it, and in TAG_POOL also removes the chip and list entry.
                if (data.currentPlace?.isPoolEnabled == true) {
                    if (isChecked) {
                        // When the pool is full the listener is detached while unchecking, so the
                        // revert does not remove the tag from the pool; it runs after the chip
                        // group has taken the tick, which would otherwise tick the chip again.
                        if (App.instance.tagRepository.isSavedTagsFull()) {
                            chip.post {
                                chip.setOnCheckedChangeListener(null)
                                chip.isChecked = false
                                chip.setOnCheckedChangeListener(this)
                            }
                        } else {
                            App.instance.tagRepository.addSavedTag(tagData.tag)
                        }
                    } else {
                        App.instance.tagRepository.removeSavedTag(tagData.tag)
                        if (data.currentPlace == ETagPlace.TAG_POOL) {
                            removeTag(tagData.tag)
                        }
                    }
                }

                checkedChangedListener?.invoke(tagData.tagWithoutDiaz, isChecked)
            }
        })

        return chip
    }

    fun focusInput(focusTitleFirst: Boolean = false) {
        // The keyboard opens only on editable cards, on the title or on the tag input.
        if (data.isEditable)
            KeyboardUtils.showKeyboard(if (focusTitleFirst) tvTitle else editText)
    }

    fun addTag(text: String) {
        // At 30 tags, new ones are dropped silently. Duplicates are not checked.
        if (data.list.size < 30) {
            val tagData = ViewTagData(text)
            data.list.add(tagData)
            val tagChip = createChip(tagData, false)
            // Inserting at the input's index keeps the input field last.
            if (tagChips.indexOfChild(editText) > -1) {
                tagChips.addView(tagChip, tagChips.indexOfChild(editText))
            } else {
                tagChips.addView(tagChip, tagChips.childCount)
            }
        }
    }

    fun getDataAsText(): String {
        var result = ""
        // Follows the chip order on screen, not data.list, then adds any pending typed text.
        for (tag in tagChips.children.filter { it is Chip }.map { (it.tag as ViewTagData).tagWithoutDiaz }) {
            result += tag.wrapInFontColor()
        }
        if (!editText.text.toString().isBlank()) {
            result += editText.text.toString().wrapInFontColor()
        }
        return result
    }

    /**
     * Validation function
     * */
    fun validate(isNewList: Boolean, ignoreTagCount: Boolean): Boolean {
        // Needs a non-blank title after trimming and at least one tag, and shows a message for the
        // first failing rule.
        if (tvTitle.text.toString().trim().isEmpty()) {
            getBaseActivity().showMessage(getBaseActivity().getString(R.string.title_empty))
            return false
        } else if (data.list.isEmpty()) {
            getBaseActivity().showMessage(getBaseActivity().getString(R.string.tags_empty_advanced))
            return false
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the observe call in bind, so the pool stops updating a detached card.
        App.instance.tagRepository.savedTags.removeObserver(tagsObserver)
    }

    fun removeSavedList() {
        // Launched in the app scope, so the delete runs even if this view goes away.
        val tags = data.list.map { it.tag.stripHashtag() }.distinct().map { TagRDataModel(it.normalizeLowercase()) }
        val tagsWithHashtag = GeneralUtil.joinHashtags(tags.map { it.text })
        App.instance.appScope.launch {
            App.instance.tagRepository.removeSavedList(tagsWithHashtag)
        }
    }

    /** Sends the action taken on this card's set to the server's event log. */
    private fun sendAction(action: EUserActions) =
        CallableServices.callHashtagSetAction(HashtagSetActionInput(action, data.list.map { it.tagWithoutDiaz }))

    fun getBaseActivity(): BaseActivity = activityProvider.baseActivity

    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = activityProvider.getViewModel(clazz)

    fun getActionButtonsOnClickListener(): View.OnClickListener {
        return actionButtonsOnClickListener
    }

    fun getLongClickListener(): View.OnLongClickListener {
        return longClickListener
    }

    fun setOnCheckedChangedListener(listener: ((String, Boolean) -> Unit)) {
        this.checkedChangedListener = listener
    }

    fun isEditedComparedTo(initialData: ViewTagCollectionData): Boolean {
        // The size check runs first, so the index loop never reads past data.list. "a b" against
        // "a c" differs at index 1.
        return tvTitle.text.toString().trim() != initialData.title.trim() || initialData.list.size != data.list.size || initialData.list.indices.any { initialData.list[it].tag != data.list[it].tag }
    }

    /*
    * create or update a SavedItem with current data
    * */
    private fun saveTagSet(listName: String? = null, isUpdate: Boolean = false, ignoreTagCount: Boolean = false, renew: Boolean = false): Job {
        // Hashtags are stripped, duplicates dropped and tags lowercased before saving; with
        // ignoreTagCount the original string is rebuilt from these tags.
        val tags = data.list.map { it.tag.stripHashtag() }.distinct().map { TagRDataModel(it.normalizeLowercase()) }
        //create entity
        val entity = SavedDataEntity.fromTagSet(
            TagSetREntity(
                tvTitle.text.toString().trim(),
                data.source ?: ETagSetSource.APP_CREATED,
                ETagSetType.LIST,
                tags,
                if (ignoreTagCount) GeneralUtil.joinHashtags(tags.map { it.text }) else data.originalTagString,
                // A card added to the list gets a row of its own, so the row it came from stays.
                setId = data.sourceId.takeUnless { isUpdate } ?: GeneralUtil.randomAlphanumeric(10)
            )
        )!!

        // Runs in the app scope. The message is shown, and a copy saved from the add button is
        // marked as added.
        return App.instance.appScope.launch {
            App.instance.tagRepository.saveList(entity)
            if (listName != null) {
                getBaseActivity().showMessage(listName)
            }
            if (isUpdate) {
                setAdded(true)
            }
        }
    }
}
