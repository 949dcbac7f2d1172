/*
 * Shows one AI-generated result for a request input, either as scrollable, editable text or as a
 * hashtag collection, depending on the tool type. create() packs the input, result, saved id and
 * dummy flag into arguments, and loadData() unpacks them, wires the buttons and observers, and
 * calls showResult(), which fills the views through updateContentViews() and sets up the adjust
 * and tone spinners. Premium status and resultDummy gate editing, copying, saving and adjusting;
 * when they fail, the paywall opens instead. Copy and save requests arrive through the
 * activity-scoped view model, and follow-up requests, fetches and saves run as coroutines in the
 * app-wide scope.
 */
package lanrozo.app.fragments.homepage.gptresult

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels

import billing.BillingManager

import dravirio.soc.src.util.GPUtil

import lanrozo.app.App
import lanrozo.app.adapters.AjustItemType
import lanrozo.app.adapters.AjustItemTypeAdapter
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.callables.input.AiRequestInput
import lanrozo.app.callables.input.ContentPhraseInput
import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.callables.input.PostInputBase
import lanrozo.app.customview.DropdownPickerItem
import lanrozo.app.customview.PopupImageButton
import lanrozo.app.customview.SpinnerPlus
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.ContentLengthEnum
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.HashtagCopier
import lanrozo.app.util.KeyboardUtils
import lanrozo.app.util.DimensionUtils
import viewmodels.GptResultViewModel
import hashtagmanager.app.R

import kotlinx.coroutines.launch

class GPTResultFragment : BaseFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_gpt_result

    /**
     * Scoped to the activity, so currentInput(), copyRequest and saveRequest are shared with the
     * host activity and any other fragments using the same model.
     */
    val viewModel by activityViewModels<GptResultViewModel>()

    /**
     * input, result and savedDataId are only assigned when the arguments carry a recognised
     * inputType, so reading them before that throws.
     */
    lateinit var input: AiRequestInput
    lateinit var result: String
    lateinit var savedDataId: String

    lateinit var contentEditText: EditText
    private lateinit var contentTextView: TextView
    private lateinit var adjustButton: Button
    private lateinit var editButton: Button
    private lateinit var inputTextView: TextView
    private lateinit var doneButton: Button
    private lateinit var actionSpinner: SpinnerPlus
    private lateinit var toneSpinner: SpinnerPlus
    private lateinit var tagCollection: TagCollectionView
    private lateinit var actionsLayout: View
    private lateinit var imageButton: PopupImageButton

    /**
     * processing is set before a save or remove is launched, and later saveRequest emissions are
     * ignored while it is true; saveTriggered makes the premium-triggered fetch run at most once.
     */
    var processing = false
    var resultDummy = false
    var saveTriggered = false

    override fun loadData() {
        contentEditText = findView(R.id.et_edit)
        contentTextView = findView(R.id.tv_edit)
        adjustButton = findView(R.id.bt_adjust)
        editButton = findView(R.id.bt_edit)
        inputTextView = findView(R.id.tv_input)
        doneButton = findView(R.id.bt_done)
        actionSpinner = findView(R.id.spinner)
        toneSpinner = findView(R.id.spinner2)
        tagCollection = findView(R.id.tag_collection)
        actionsLayout = findView(R.id.ly_actions)
        imageButton = findView(R.id.popup_image)

        // The action spinner is kept INVISIBLE, so this button is the visible trigger that opens
        // its dropdown.
        adjustButton.setOnClickListener {
            actionSpinner.performClick()
        }

        contentEditText.apply {
            val doneLayoutParams = layoutParams as LinearLayoutCompat.LayoutParams
            // Caps the editor at screen height minus 350dp; for example, on a 2000px screen where
            // 350dp is 1050px, the editor gets 950px.
            doneLayoutParams.height = DimensionUtils.getScreenHeight() - DimensionUtils.dpToPx(350)
            layoutParams = doneLayoutParams
        }

        contentTextView.apply {
            // Uses the same cap as the editor so switching between the view and edit modes keeps
            // the size, and the movement method lets the read-only text scroll.
            maxHeight = DimensionUtils.getScreenHeight() - DimensionUtils.dpToPx(350)
            movementMethod = ScrollingMovementMethod()
        }

        editButton.setOnClickListener {
            // Editing needs both premium status and a real, non-dummy result.
            if (!BillingManager.isPremium() || resultDummy) BillingManager.openPaywall(baseActivity, input.type.id)
            else {
                editButton.visibility = View.GONE
                doneButton.visibility = View.VISIBLE
                contentTextView.visibility = View.GONE
                contentEditText.visibility = View.VISIBLE
                contentEditText.apply {
                    // Puts the cursor at the end; the keyboard toggle is posted so it runs after
                    // focus has been applied.
                    setSelection(text.toString().length)
                    requestFocus()
                    post {
                        KeyboardUtils.toggleKeyboard()
                    }
                }
            }
        }

        doneButton.setOnClickListener {
            if (!BillingManager.isPremium() || resultDummy) BillingManager.openPaywall(baseActivity, input.type.id)
            else {
                editButton.visibility = View.VISIBLE
                doneButton.visibility = View.GONE
                contentTextView.visibility = View.VISIBLE
                contentEditText.visibility = View.GONE
                KeyboardUtils.hideKeyboard(baseActivity)
                // The comparison must run before the next step copies the edited text into the
                // text view, or the two would always match and nothing would save. The save runs
                // in the app scope, so it can outlive this fragment.
                if (contentTextView.text.toString() != contentEditText.text.toString()) App.instance.appScope.launch {
                    saveContent()
                }
                contentTextView.text = contentEditText.text.toString()
            }
        }

        // Missing arguments count as a real, non-dummy result.
        resultDummy = arguments?.getBoolean("isResultDummy") ?: false

        arguments?.apply {
            // An unknown or missing inputType matches no entry, and then the whole restore and
            // showResult() step is skipped.
            val type = GPTToolsType.entries.find { it.id == getString("inputType") }
            type?.let {
                val contentType = type.classType
                // Deserialised with the tool type's own class, so the concrete input subtype and
                // its fields come back.
                input = GeneralUtil.gson.fromJson(getString("input"), contentType)
                (input as? PostInputBase)?.apply {
                    // create() removes the image before serialising, so it is restored from the
                    // view model's current input.
                    image = (viewModel.currentInput() as? PostInputBase)?.image
                }
                result = getString("result")!!
                savedDataId = getString("savedDataEntityId")!!

                showResult(it)
            }
        }

        // When the buyer state changes to premium while a dummy result is shown, the real result
        // is fetched once under a progress indicator.
        App.instance.tagRepository.buyerState.observe(this) {
            if (BillingManager.isPremium() && resultDummy && !saveTriggered) {
                saveTriggered = true
                showProgressInFragment()
                App.instance.appScope.launch {
                    FetchResultWithRetry(this@GPTResultFragment)()
                }
            }
        }

        viewModel.copyRequest.observe(this) {
            // Skips handling unless this fragment is resumed and attached, since other screens
            // share the same request.
            if (!isResumed || !isAdded) return@observe
            // Tag results have their own copy action inside the tag collection.
            if (tagCollection.visibility == View.VISIBLE) return@observe

            if (resultDummy) {
                BillingManager.openPaywall(baseActivity, input.type.id)
                return@observe
            }

            // Copies from the edit text, which holds the latest content, because Done syncs the
            // text view from it.
            HashtagCopier.copyToClipboard("Result", contentEditText.text.toString())
            val copiedText = contentEditText.text.toString().let {
                // The toast preview keeps the first 10 characters, so "Hello world, friends"
                // becomes "Hello worl...".
                if (it.length > 10) it.substring(0, 10) + "..." else it
            }
            Toast.makeText(context, requireContext().getString(R.string.copied_result,copiedText), Toast.LENGTH_SHORT).show()
        }

        viewModel.saveRequest.observe(this) {
            // Also requires visibility, so only the on-screen result reacts to a save request.
            if (!isVisible || !isResumed || !isAdded) return@observe

            // Only a true emission acts; a null emission would throw here.
            if (!it!!) return@observe

            if (resultDummy) {
                BillingManager.openPaywall(baseActivity, input.type.id)
                return@observe
            }

            if (processing)
                return@observe

            processing = true

            // Works as a toggle: a result not yet stored as a hashtag suggestion gets saved, and
            // one already stored gets removed.
            val isSuggestion = App.instance.tagRepository
                .isHashtagSuggestion(result)
            if (!isSuggestion) {
                App.instance.appScope.launch {
                    saveEntryToast()
                }
            } else {
                App.instance.appScope.launch {
                    removeResultToast()
                }
            }
        }
    }

    /**
     * Tag tools get no adjust actions, emoji translate and idea generation only allow
     * regenerating, and every other tool gets all four actions.
     */
    private fun buildAdjustItems(type: GPTToolsType): List<AjustItemType> {
        return when (type) {
            GPTToolsType.TAG_TRANSFORM, GPTToolsType.CAPTION_TO_TAG -> emptyList()
            GPTToolsType.EMOJI_TRANSLATE, GPTToolsType.IDEA_GENERATE -> listOf(
                AjustItemType.REGENARATE,
            )
            else -> listOf(
                AjustItemType.WRITING_TONE,
                AjustItemType.SHORTEN,
                AjustItemType.EXPAND,
                AjustItemType.REGENARATE,
            )
        }
    }

    private fun showResult(type: GPTToolsType) {

        inputTextView.text = input.summary
        // If the stored input matches the current one, the popup shows its full summary. Otherwise
        // it shows the current input, then the "phrased from" label, then this result's input,
        // separated by HTML line breaks. The image falls back to an empty string for inputs that
        // are not posts.
        if (input.fullSummary == viewModel.currentInput().fullSummary)
            imageButton.setInfo(input.fullSummary,(viewModel.currentInput() as? PostInputBase)?.image?:"")
        else
            imageButton.setInfo((viewModel.currentInput().fullSummary + "<br><br>").let{ it +
                getString(R.string.phrased_from) + "<br><br>" + input.fullSummary},
                (viewModel.currentInput() as? PostInputBase)?.image?:""
            )
        updateContentViews(type)

        if (type != GPTToolsType.CAPTION_TO_TAG && type != GPTToolsType.TAG_TRANSFORM) {
            contentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Counts words by splitting on whitespace, so "a b  c" gives 3. Empty text
                    // still counts as 1, because the split returns one empty element.
                    val words = (editable?.toString() ?: "").split("\\s+".toRegex()).size
                    val length = editable?.toString()?.length ?: 0

                    // The input summary becomes a prefix only when it is non-blank, giving for
                    // example "Summary - 3 words - 6 characters".
                    val summary = if (input.summary.isNotBlank()) input.summary + " - " else ""

                    inputTextView.text = summary + resources.getQuantityString(R.plurals.words, words,words) + " - " +
                            resources.getQuantityString(R.plurals.characters, length, length)
                }
            })

            // The initial counts read contentTextView, which updateContentViews() has just filled
            // with the result, so that call must come first.
            val words = contentTextView.text.toString().split("\\s+".toRegex()).size
            val length = contentTextView.text.toString().length

            val summary = if (input.summary.isNotBlank()) input.summary + " - " else ""

            inputTextView.text = summary + resources.getQuantityString(R.plurals.words, words,words) + " - " +
                    resources.getQuantityString(R.plurals.characters, length, length)
        }

        val actionItems = buildAdjustItems(type)

        // With no actions, the spinners are never given adapters or listeners.
        if (actionItems.isEmpty()) {
            actionsLayout.visibility = View.GONE
            return
        } else {
            actionsLayout.visibility = View.VISIBLE
        }

        val ajustAdapter = AjustItemTypeAdapter(requireContext(), actionItems)
        actionSpinner.adapter = ajustAdapter
        actionSpinner.visibility = View.INVISIBLE
        // Both spinners stay invisible and serve only as dropdowns; position 0 is pre-selected
        // without animation.
        actionSpinner.setSelection(0, false)

        val keepText = getString(R.string.keep_same)
        // The first entry, "keep same", has a null key, so the list positions match the adapter
        // positions used in the tone listener.
        val items =
            mutableListOf(DropdownPickerItem(null, keepText)).also { list ->
                WritingToneEnum.values().forEach { item ->
                    val drop = DropdownPickerItem(item.id, getString(item.text))
                    list.add(drop)
                }
            }.toList()

        val toneAdapter = ArrayAdapter(requireContext(), R.layout.view_dropdown_item, items.map{it.value})
        toneSpinner.adapter = toneAdapter
        toneSpinner.visibility = View.INVISIBLE
        toneSpinner.setSelection(0, false)

        actionSpinner.setOnItemSelectedEvenIfUnchangedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, num: Long) {
                if (!BillingManager.isPremium()) {
                    BillingManager.openPaywall(baseActivity,input.type.id)
                    return
                }

                if (resultDummy) return

                // WRITING_TONE only opens the tone dropdown without any request. SHORTEN and
                // EXPAND rephrase the currently edited text with a shorter or longer length. Any
                // other action, which here is regenerate, re-runs the view model's current input.
                val newInput =  when (actionItems[pos]) {
                    AjustItemType.WRITING_TONE-> {
                        toneSpinner.performClick()
                        return
                    }
                    AjustItemType.SHORTEN-> {
                        ContentPhraseInput(
                            input.language, input.writingTone, ContentLengthEnum.shorter,
                            contentEditText.text.toString()
                        )
                    }
                    AjustItemType.EXPAND-> {
                        ContentPhraseInput(
                            input.language, input.writingTone, ContentLengthEnum.longer,
                            contentEditText.text.toString()
                        )
                    }
                    else -> {
                        viewModel.currentInput()
                    }
                }
                showProgressInFragment()

                App.instance.appScope.launch {
                    LoadResultForInput(newInput, this@GPTResultFragment)()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        })

        toneSpinner.setOnItemSelectedEvenIfUnchangedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, num: Long) {
                if (!BillingManager.isPremium()) {
                    BillingManager.openPaywall(baseActivity,input.type.id)
                    return
                }

                if (resultDummy) return

                // For "keep same" at position 0 the key is null, so no tone entry with a non-null
                // id matches and the tone passed is null; the length is always passed as null
                // here.
                val newInput = ContentPhraseInput(
                    input.language, WritingToneEnum.entries.firstOrNull{
                    it.id == items[pos].key}, null,
                    contentEditText.text.toString(),)

                showProgressInFragment()

                App.instance.appScope.launch {
                    ItemSelectedCoroutine(newInput, this@GPTResultFragment).execute()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        })
    }

    fun updateContentViews(type: GPTToolsType) {

        // Non-premium users who tap the result text are sent to the paywall.
        if (BillingManager.isPremium()) contentTextView.setOnClickListener(null)
        else contentTextView.setOnClickListener {
            BillingManager.openPaywall(baseActivity, input.type.id)
        }

        if (type != GPTToolsType.CAPTION_TO_TAG && type != GPTToolsType.TAG_TRANSFORM) {
            contentTextView.visibility = View.VISIBLE
            contentEditText.visibility = View.GONE
            tagCollection.visibility = View.GONE
            // Both views start with the same result, which keeps the Done comparison and the copy
            // source consistent.
            contentEditText.setText(result)
            contentTextView.text = result

            // A dummy result is blurred: API 31 and later use a render effect, and older versions
            // use a layer type plus a paint mask filter. The else branch clears both, so the text
            // becomes readable once a real result is shown.
            if (resultDummy) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentTextView.setRenderEffect(GeneralUtil.blurEffectMedium)
                } else {
                    contentTextView.setLayerType(GeneralUtil.getBlurQuality(), null)
                    contentTextView.getPaint().maskFilter = GeneralUtil.blurFilterNormal
                }
            } else
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentTextView.setRenderEffect(null)
                } else {
                    contentTextView.setLayerType(View.LAYER_TYPE_NONE, null)
                    contentTextView.getPaint().maskFilter = null
                }

        } else {
            contentTextView.visibility = View.GONE
            contentEditText.visibility = View.GONE
            tagCollection.visibility = View.VISIBLE

            // The first hashtag becomes the collection title, and an empty list gives an empty
            // title.
            val hashtagList = GeneralUtil.splitHashtags(result)
            val title = if (hashtagList.isEmpty()) "" else hashtagList[0]
            val hashtags = hashtagList.map { ViewTagData(it) }.toMutableList()
            val optionItems = listOf(
                TagListActions.ADD_TO_LIST,
                TagListActions.ANALYZE,
                TagListActions.COPY
            )

            val source = if (type == GPTToolsType.CAPTION_TO_TAG) ETagSetSource.CAPTION_TAG_CONVERTER
                else ETagSetSource.TAG_TRANSFORMER
            // A new id is generated on every call, so each display gets its own tag set id.
            val tagSetId = GeneralUtil.generateUuid()
            // The collection is interactive only for premium users viewing a real result; dummy
            // results are always blurred.
            val data = ViewTagCollectionData(title, hashtags, optionItems, source, tagSetId,
                BillingManager.isPremium() && !resultDummy,
                ETagPlace.TAG_RESULT_AI, GeneralUtil.joinHashtags(hashtagList), false, )

            tagCollection.bind(data, listOf(
                EUserActions.COPY_TAG_RESULT_AI, EUserActions.SAVE_HISTORY,
                EUserActions.ANALYZE,
            ), alwaysBlur = resultDummy)
        }
    }

    private suspend fun saveContent() = SaveContent(this)()

    private suspend fun saveEntryToast() = SaveEntryToast(this)()

    private suspend fun removeResultToast() = RemoveResultToast(this)()

    companion object {
        fun create(data: GptResultFragmentData): GPTResultFragment {
            val fragment = GPTResultFragment()
            val args = Bundle()
            args.putString("inputType", data.input.type.id)

            // The image is kept out of the serialized input and restored afterwards
            val imageUrl: String? = if (data.input is PostInputBase) {
                val url = data.input.image
                (data.input as? PostInputBase)?.image = null
                url
            } else {
                null
            }

            // The serialised input holds no image; loadData() recovers the image from the view
            // model instead.
            args.putString("input", GPUtil.gson().toJson(data.input))

            if (data.input is PostInputBase) {
                (data.input as? PostInputBase)?.image = imageUrl
            }

            args.putString("result", data.result)
            args.putString("savedDataEntityId", data.savedDataEntityId)
            args.putBoolean("isResultDummy", data.isDummyResult)

            fragment.arguments = args
            return fragment
        }
    }
}
