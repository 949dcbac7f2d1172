/*
 * Runs two banned-hashtag lookups through CallableServices: one checks free text and shows the
 * split result in a dialog, the other searches banned tags by query and lists matches inline.
 * loadData binds every view and listener, so the handlers depend on it having run first. Both
 * lookups hide the keyboard, reject blank input with a message, show the fragment's progress, run
 * the call on the app-wide coroutine scope, then dismiss progress and render on the UI thread.
 * Clearing hides the result block and empties the search field.
 */
package lanrozo.app.fragments.homepage

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.callables.CallableServices
import lanrozo.app.callables.input.CheckBannedTagsInput
import lanrozo.app.callables.input.SearchBannedTagsInput
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.fragments.dialogs.TagPoolDialog
import lanrozo.app.fragments.dialogs.TagPoolInitData
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.KeyboardUtils
import kotlinx.coroutines.launch
import viewmodels.HomeViewModel

class HomeCheckerFragment : BaseHomePageFragment() {

    private val viewModel: HomeViewModel by activityViewModels()

    private lateinit var viewFill: View
    private lateinit var cardViewChecker: View

    private lateinit var checkInput: EditText
    private lateinit var btCheckText: MaterialButton
    private lateinit var tvBanSearch: EditText
    private lateinit var btBanSearch: MaterialButton
    private lateinit var btClear: MaterialButton

    private lateinit var bannedTagsCollection: TagCollectionView
    private lateinit var lyBanneds: ViewGroup
    private lateinit var tvBannedHeader: TextView

    override val layoutResId: Int get() = R.layout.fragment_home_checker

    override fun getTitle(): String = App.instance.getString(R.string.black_check_title)

    override fun usesProgressBar(): Boolean = true

    /**
     * Assigns the lateinit view fields before registering listeners, since reading any of them
     * earlier throws.
     */
    override fun loadData() {
        // Encontrar views
        checkInput = findView(R.id.et_checkban)
        btCheckText = findView(R.id.bt_check_tags)
        tvBanSearch = findView(R.id.tag_search)
        btBanSearch = findView(R.id.bt_search_tags)
        btClear = findView(R.id.bt_clear)
        bannedTagsCollection = findView(R.id.banned_tags)
        lyBanneds = findView(R.id.ly_banneds)
        tvBannedHeader = findView(R.id.tv_header3)
        viewFill = findView(R.id.view_fill)
        cardViewChecker = findView(R.id.iv_card)

        // Ajustar altura do viewFill dinamicamente
        cardViewChecker.post {
            adjustFillHeight()
        }
        // Decorar botão de limpar com underline
        btClear.paintFlags = btClear.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG

        // Configurar listeners
        btCheckText.setOnClickListener { onCheckTextClick(it) }
        btBanSearch.setOnClickListener { onBanSearchClick(it) }
        btClear.setOnClickListener { onClearClick(it) }
    }

    /**
     * Sizes the filler view to the card plus 80dp, e.g. a 400px card at density 2 gives 400 + 160
     * = 560px.
     */
    private fun adjustFillHeight() {
        // Garantir que o fragmento ainda esteja anexado
        if (!isAdded) return

        // Altura final desejada
        val height = cardViewChecker.height + DimensionUtils.dpToPx(80)

        // Alterar altura do viewFill
        viewFill.layoutParams.height = height
    }

    /**
     * Checks run in order, blank first and then a '#' test, so "hello world" gets the no-tag
     * message and never reaches the service.
     */
    private fun onCheckTextClick(view: View) {
        val input = checkInput.text.toString()
        KeyboardUtils.hideKeyboard(baseActivity)

        if (input.isBlank()) {
            baseActivity.showMessage(getString(R.string.no_text_to_check))
            return
        }

        if (!input.contains("#")) {
            baseActivity.showMessage(getString(R.string.no_tag_in_text_to_check))
            return
        }

        // Progress is shown only after both checks pass; every early return leaves it untouched.
        showProgressInFragment()
        App.instance.appScope.launch {
            val output = CallableServices.callCheckBannedTags(CheckBannedTagsInput(input))
            // The coroutine runs on the app scope, so it can finish after this fragment is
            // detached. isAdded is tested first so a detached fragment's views are never
            // touched.
            if (!isAdded || baseActivity.isFinishing) return@launch
            // The result is rendered inside runOnUiThread because the app scope's thread is not
            // tied to this fragment's UI.
            baseActivity.runOnUiThread {
                dismissProgressInFragment(true)
                // The dialog receives the normal tags, a true flag and the banned tags from the
                // service output.
                val dialog = TagPoolDialog.newInstance(
                    TagPoolInitData(
                        output.normalTags,
                        true,
                        output.bannedTags
                    )
                )
                dialog.showDialog(baseActivity)
            }
        }
    }

    /**
     * Unlike the text check, any non-blank query is sent, with or without a '#'.
     */
    private fun onBanSearchClick(view: View) {
        val input = tvBanSearch.text.toString()
        KeyboardUtils.hideKeyboard(baseActivity)

        if (input.isBlank()) {
            baseActivity.showMessage(getString(R.string.no_text_to_search))
            return
        }

        showProgressInFragment()
        App.instance.appScope.launch {
            val output = CallableServices.callSearchBannedTags(SearchBannedTagsInput(input))
            if (!isAdded || baseActivity.isFinishing) return@launch
            baseActivity.runOnUiThread {
                dismissProgressInFragment(true)
                // An empty result hides the tag collection and switches the header to the
                // normal-weight "none found" text; otherwise the header turns bold and the
                // collection is rebound.
                if (output.bannedTags.isEmpty()) {
                    bannedTagsCollection.visibility = View.GONE
                    tvBannedHeader.setTypeface(null, Typeface.NORMAL)
                    tvBannedHeader.setText(R.string.no_banneds_search)
                } else {
                    tvBannedHeader.setTypeface(null, Typeface.BOLD)
                    tvBannedHeader.setText(R.string.banned_tags_found)
                    bannedTagsCollection.visibility = View.VISIBLE
                    // Each banned tag becomes a ViewTagData, and originalTagString holds the same
                    // tags joined back into hashtag text, with an empty list passed as the second
                    // argument.
                    bannedTagsCollection.bind(
                        ViewTagCollectionData(
                            title = "",
                            list = output.bannedTags.map { ViewTagData(it) }.toMutableList(),
                            source = ETagSetSource.TAG_POOL,
                            currentPlace = ETagPlace.TAG_POOL,
                            originalTagString = GeneralUtil.joinHashtags(output.bannedTags),
                            isEditable = true,
                            titleVisible = false
                        ),
                        emptyList()
                    )
                }
                // The result container is shown on both branches, so the "none found" header is
                // also visible.
                lyBanneds.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the container and the query are cleared; the collection keeps its last binding until
     * the next search rebinds or hides it.
     */
    private fun onClearClick(view: View) {
        lyBanneds.visibility = View.GONE
        tvBanSearch.setText("")
    }
}
