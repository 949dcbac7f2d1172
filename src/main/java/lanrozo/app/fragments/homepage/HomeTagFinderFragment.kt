/*
 * Home tag-finder screen: it takes a search term from the autocomplete field or from a clicked
 * suggested tag, enqueues a TagFinderWorker, and shows timed progress messages in an inline panel.
 * Results come back through App.instance.tagRepository.tagFinderResult. If the panel is still
 * visible, it switches to a "completed" state whose message opens TagsResultViewActivity.
 * Otherwise that activity opens at once. A single Handler holds the pending progress-step posts
 * and is cleared when a result arrives. loadData binds every lateinit view, so the other methods
 * depend on it having run first.
 */
package lanrozo.app.fragments.homepage

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.work.WorkManager

import animations.PulseAnimation
import animations.PulseAnimationConfig
import animations.ShakeAnimation

import billing.BillingManager

import com.google.android.material.button.MaterialButton

import lanrozo.app.util.SpannableStringData
import lanrozo.app.util.SpannableStringType
import dravirio.soc.src.util.GPUtil

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.tagview.AdvancedTagGenerateEditActivity
import lanrozo.app.activities.tagview.AdvancedTagGenerateEditInput
import lanrozo.app.activities.tagview.EAdvanceViewType
import lanrozo.app.activities.tagview.TagsResultViewActivity
import lanrozo.app.adapters.TagSearchAutoCompleteAdapter
import lanrozo.app.customview.MyProgressDialog
import lanrozo.app.customview.SocialPlatformsView
import lanrozo.app.customview.TipDialog
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.fragments.dialogs.TagFinderProgressDialog
import lanrozo.app.models.ProgressRemoteData
import lanrozo.app.models.TagFinderResultModel
import lanrozo.app.models.TryTheseTags
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.KeyboardUtils
import lanrozo.app.util.RemoteConfigParam
import lanrozo.app.util.extensions.stripHashtag
import lanrozo.app.util.extensions.toHashtag
import lanrozo.app.workers.TagFinderWorker

import java.util.concurrent.TimeUnit

import spans.ClickableMovementMethod
import spans.ColoredClickableSpan

import viewmodels.HomeViewModel
import viewmodels.TagFinderViewModel

class HomeTagFinderFragment : BaseFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_home_tag_finder

    override fun getTitle(): String {
        return App.instance.getString(R.string.tagfinder_title)
    }

    private lateinit var searchInput: AutoCompleteTextView
    private lateinit var searchIcon: ImageView
    private lateinit var createTagsButton: View
    private lateinit var createTagsAdvancedButton: Button
    private lateinit var socialPlatformsView: SocialPlatformsView
    private lateinit var customizeButton: MaterialButton

    private lateinit var tryTagsView: TextView
    private lateinit var upgradeToProView: TextView
    private lateinit var progressMessage: TextView
    private lateinit var progressBar: MyProgressDialog
    private lateinit var progressCancel: Button
    private lateinit var progressLayout: RelativeLayout

    /**
     * Both view models are scoped to the host activity, so other fragments of the same activity
     * share these instances.
     */
    private val tagFinderViewModel by activityViewModels<TagFinderViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun loadData() {
        searchInput = findView(R.id.tag_search)
        searchIcon = findView(R.id.search_iv)
        createTagsButton = findView(R.id.bt_create_tags)
        createTagsAdvancedButton = findView(R.id.bt_create_tags_advanced)

        socialPlatformsView = findView(R.id.view_social)
        customizeButton = findView(R.id.iv_customize)

        tryTagsView = findView(R.id.tv_try_these)
        upgradeToProView = findView(R.id.tv_upgrade_to_pro)
        // Called only after tryTagsView is bound, because it writes the span text and movement
        // method onto that view.
        showTryTheseTags()

        progressMessage = findView(R.id.tv_message)
        progressCancel = findView(R.id.tv_cancel)
        progressBar = findView(R.id.progressBar2)
        progressLayout = findView(R.id.ly_progress)

        // With non-blank input the icon starts a search; with empty input it only brings up the
        // keyboard, so the user is never shown the empty-tag message from here.
        searchIcon.setOnClickListener {
            if (searchInput.text.toString().isNotBlank()) {
                searchTags()
            } else {
                KeyboardUtils.showKeyboard(searchInput)
            }
        }

        createTagsButton.setOnClickListener {
            searchTags()
        }

        createTagsAdvancedButton.setOnClickListener {
            openAdvancedEditor()
        }

        // Every new list of steps resets the panel and restarts the timed messages from the first
        // step.
        tagFinderViewModel.progressSteps.observe(this) {
            showProgressSteps(it)
        }

        val applicationInstance = App.instance

        // The observed pair uses first for found data and second as a nothing-found signal; the
        // message shows only when first is null and second is not, and a null pair or two nulls do
        // nothing.
        applicationInstance.tagRepository.tagFinderResult.observe(this) {

            if (it != null) {

                it.first?.let { data ->
                    if (progressLayout.visibility == View.VISIBLE) {
                        showResult(
                            TagFinderResultModel(
                                tagEntity = data.tagEntity,
                                tagCollections = data.tagCollections ?: listOf()
                            )
                        )
                    } else {
                        baseActivity
                            .startActivity(Intent(
                                baseActivity,
                                TagsResultViewActivity::class.java
                            ).apply {
                                // The result activity receives the model as a Gson JSON string
                                // under the "input" extra; null tagCollections are sent as an
                                // empty list.
                                putExtra("input", GeneralUtil.gson.toJson(TagFinderResultModel(
                                    tagEntity = data.tagEntity,
                                    tagCollections = data.tagCollections ?: listOf()
                                )))
                            })
                    }
                } ?: it.second?.let {
                    // nothing found
                    baseActivity.showMessage(R.string.no_tag_found_err)
                }
            }
        }

        // A true value opens a non-cancelable progress dialog; a false value clears loadingState
        // on the shared view model.
        applicationInstance.tagRepository.isLoading.observe(this) {
            if (it) {
                TagFinderProgressDialog().apply {
                    isCancelable = false
                }.showDialog(baseActivity)

            } else {
                tagFinderViewModel.loadingState.value = false
            }
        }

        searchInput.setAdapter(TagSearchAutoCompleteAdapter(baseActivity))
        // Picking a suggestion only hides the keyboard; the search still has to be started with
        // the icon or button.
        searchInput.setOnItemClickListener { parent, view, position, id ->
            KeyboardUtils.hideKeyboard(baseActivity)
        }

        val autoCompleteParent: View = findView(R.id.ly_search_tag)

        val pulseAnimation = PulseAnimation(
            PulseAnimationConfig(
                view = autoCompleteParent,
                duration = 2000L,
                timeoutInMS = 500L,
                maxScaleWithoutSize = 0.04f,
                alphaMax = 0.18f
            )
        )

        val shakeAnimation = ShakeAnimation(createTagsButton)

        // After 600 ms an empty field starts the pulse to draw attention to the input; a filled
        // field stops the shake, and the shake is not started here.
        searchInput.postDelayed({
            if (searchInput.text.isNullOrBlank()) {
                pulseAnimation.start()
            } else {
                shakeAnimation.stop()
            }
        }, 600)

        // From here on the watcher keeps both animations in step with the field's content.
        searchInput.addTextChangedListener(SearchTextWatcher(pulseAnimation, shakeAnimation))

        customizeButton.setOnClickListener {
            showTipDialog()
        }

        applicationInstance.tagRepository.buyerState.observe(this) {
            upgradeToProView.apply {
                // Visibility is read from BillingManager.isPremium() each time proStatus changes, not
                // from the observed value itself.
                visibility = if (BillingManager.isPremium()) View.INVISIBLE else View.VISIBLE
            }
        }

        upgradeToProView.text = Html.fromHtml(getString(R.string.upgrade_to_pro_home), Html.FROM_HTML_MODE_LEGACY)

        upgradeToProView.setOnClickListener {
            BillingManager.openPaywall(baseActivity, "homepage_topro")
        }
    }

    private fun showResult(input: TagFinderResultModel) {

        // Passing null removes every pending progress-step post, so none of them can overwrite the
        // completed message later.
        handler.removeCallbacksAndMessages(null)

        progressMessage.text = Html.fromHtml(getString(R.string.completed), Html.FROM_HTML_MODE_COMPACT)

        progressMessage.setOnClickListener {
            baseActivity
                .startActivity(
                    Intent(
                        baseActivity,
                        TagsResultViewActivity::class.java
                    ).apply {
                        putExtra(
                            "input",
                            GeneralUtil.gson.toJson(input)
                        )
                    })

            // The panel is reset after opening the results, so the next search starts from a clean
            // state.
            resetProgress()
        }

        // The cancel button turns into "dismiss", which only resets the panel and does not cancel
        // any work.
        progressBar.visibility = View.GONE

        progressCancel.apply {
            text = getString(R.string.dismiss)
            setOnClickListener {
                resetProgress()
            }
        }
    }

    private fun showTryTheseTags() {

        val tryTheseTagsParam =
            RemoteConfigParam.TryTheseTagsParam.readValue()

        // Read once: each read of randomList shuffles again, and the spans index into these tags.
        val randomTags = tryTheseTagsParam.randomList
        // Builds one marker pair per tag, for example " CLCSPAN0_<tag 0 as hashtag>CLCSPAN0_ "
        // followed by the same for index 1, so each span's index matches its position in
        // randomTags.
        val inputString = randomTags.let {

            var inputString = ""

            // each tag is wrapped in numbered CLCSPAN markers that are parsed into spans below
            repeat(it.size) { index ->
                inputString += " CLCSPAN${index}_${it[index].toHashtag()}CLCSPAN${index}_ "
            }

            inputString
        }

        // The marker string is inserted into the localized try_these text before the markers are
        // parsed.
        var displayStr = getString(R.string.try_these, inputString)

        val spans = mutableListOf<SpannableStringData>()

        // For each span type, extractSpan is called until it returns null; every call yields the
        // text with one marker pair removed and the data for that span, and the text is then
        // replaced by that shorter version.
        SpannableStringType.values().forEach { type ->
            while (true) {
                val spanableObject =
                    GPUtil.extractSpan(displayStr, type) ?: break
                spans.add(spanableObject.second)
                displayStr = spanableObject.first
            }
        }

        val tryEspecialityText = SpannableString(displayStr)

        // Only CLICKABLE spans are applied; span data of any other type is collected but ignored.
        spans.forEach { span ->
            when (span.type) {
                SpannableStringType.CLICKABLE -> {
                    val clickSpan = TagClickableSpan(
                        randomTags,
                        span, this,
                        ContextCompat.getColor(baseActivity, R.color.color_secondary_accent),
                        ContextCompat.getColor(baseActivity, R.color.color_variant_accent),
                        ContextCompat.getColor(baseActivity, R.color.color_background),
                        ContextCompat.getColor(baseActivity, R.color.gp_color_black_transparent)
                    )
                    tryEspecialityText.setSpan(
                        clickSpan, span.startIndex, span.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {

                }
            }
        }

        // A movement method is set so that touches on the text reach the clickable spans.
        tryTagsView.movementMethod = ClickableMovementMethod()
        tryTagsView.text = tryEspecialityText
    }

    /**
     * One span per suggested tag; it keeps the fragment so a click can start a search there.
     */
    class TagClickableSpan(
        private val tags: List<String>,
        private val data: SpannableStringData,
        private val fragment: HomeTagFinderFragment,
        colorSecondaryAccent: Int,
        colorVariantAccent: Int,
        colorBackground: Int,
        colorBlackTransparent: Int
    ) :
        ColoredClickableSpan(
            colorSecondaryAccent,
            colorVariantAccent,
            colorBackground,
            colorBlackTransparent,
            true
        ) {
        override fun onClick(view: View) {
            // spanId is the index written into the marker. The markers and this list both come
            // from the same read of randomList, so the index selects the tag that was clicked.
            val tag = tags[data.spanId]
            // The hashtag prefix is stripped before searching; searchTags still applies its
            // loading and blank checks.
            startTagSearch(fragment, tag.stripHashtag())
        }
    }

    class SearchTextWatcher(
        private val pulseAnimation: PulseAnimation,
        private val shakeAnimation: ShakeAnimation
    ) :
        TextWatcher {
        override fun afterTextChanged(newText: Editable?) {
            // Blank text, including whitespace only, starts both animations; any other text stops
            // both.
            if (newText.isNullOrBlank()) {
                pulseAnimation.start()
                shakeAnimation.start()
            } else {
                pulseAnimation.stop()
                shakeAnimation.stop()
            }
        }

        override fun beforeTextChanged(
            p0: CharSequence?,
            startIndex: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            p0: CharSequence?,
            startIndex: Int,
            count: Int,
            after: Int
        ) {

        }
    }

    companion object {
        /**
         * Passes the tag explicitly, so searchTags uses it instead of whatever is in the search
         * field.
         */
        fun startTagSearch(fragment: HomeTagFinderFragment, search: String) {
            fragment.searchTags(search)
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment.
     */
    private val handler = Handler()

    /**
     * Puts the panel back to its idle form: hidden, empty message with no click action, a "cancel"
     * label, and a visible progress bar. showResult hides the bar and relabels the button, so both
     * are restored here.
     */
    private fun resetProgress() {
        progressLayout.visibility = View.GONE

        progressMessage.text = ""
        progressMessage.setOnClickListener(null)

        progressCancel.apply {
            text = getString(R.string.cancel)
            progressBar.visibility = View.VISIBLE

            // Cancel hides the panel and cancels the worker by its unique work name.
            setOnClickListener {
                resetProgress()
                WorkManager.getInstance(App.instance)
                    .cancelUniqueWork(TagFinderWorker.uniqueWorkName)
            }
        }
    }

    override fun onResume() {
        // resetTrigger is set only while the fragment is visible.
        if (isVisible) {
            homeViewModel.resetTrigger.value = true
        }
        super.onResume()
    }

    private fun showProgressSteps(steps: List<ProgressRemoteData>) {
        resetProgress()
        progressLayout.visibility = View.VISIBLE

        // each step's text is shown at its offset in seconds from the first step
        steps.forEachIndexed { _, step ->
            handler.postDelayed({
                // Skipped if the panel was hidden before the post ran, such as after a cancel.
                if (progressLayout.visibility == View.VISIBLE) {
                    progressMessage.text =
                        step.text
                }
            }, TimeUnit.SECONDS.toMillis(step.start.toLong() - steps[0].start))

        }
    }

    /**
     * An explicit non-blank tag wins over the field text. Only one job may run at a time, blank
     * terms are rejected, and otherwise the panel is reset and the worker enqueued. Progress and
     * results then arrive through the observers set up in loadData.
     */
    private fun searchTags(tag: String? = "") {

        val enteredTag = if (tag.isNullOrBlank()) {
            searchInput.text.toString()
        } else {
            tag
        }

        val applicationInstance = App.instance

        if (applicationInstance.tagRepository.isLoading.value == true) {

            baseActivity.showMessage(getString(R.string.only_one_job))

        } else if (enteredTag.isBlank()) {

            baseActivity.showMessage(getString(R.string.tag_empty))

        } else {

            resetProgress()
            TagFinderWorker.enqueue(enteredTag)
        }
    }

    private fun openAdvancedEditor() {

        // Always uses the field text and applies the same guards as searchTags before opening the
        // advanced editor in ADVANCE_CREATE mode.
        val enteredTag = searchInput.text.toString()

        val applicationInstance = App.instance

        if (applicationInstance.tagRepository.isLoading.value == true) {
            baseActivity.showMessage(getString(R.string.only_one_job))
        } else if (enteredTag.isBlank()) {
            baseActivity.showMessage(getString(R.string.tag_empty))
        } else {
            startActivity(Intent(
                    baseActivity,
                    AdvancedTagGenerateEditActivity::class.java
                ).apply {
                    putExtra(
                        "input",
                        GeneralUtil.gson.toJson(AdvancedTagGenerateEditInput(
                            enteredTag,
                            EAdvanceViewType.ADVANCE_CREATE
                        ))
                    )
                })
        }
    }

    private fun showTipDialog() {
        TipDialog.show(baseActivity)
    }
}
