/*
 * Shows a font list that can be searched by text and that redraws when the buyer state changes.
 * loadData fills every lateinit field, builds the list from FontManagerSingleton's font container,
 * and passes each edit of the search field to the adapter. onResume flags contentUpdated in the
 * activity-wide HomeViewModel when the fragment is hidden.
 */
package lanrozo.app.fragments.homepage.fonts

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.FontListAdapter
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.fonts.FontManagerSingleton
import lanrozo.app.repository.TagRepository
import viewmodels.HomeViewModel

class HomeFontsFragment : BaseHomePageFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: FontListAdapter
    private lateinit var editText: EditText

    /**
     * activityViewModels gives this fragment the host activity's HomeViewModel instance, so the
     * contentUpdated flag set here is the one the activity and its other fragments see.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Overrides onResume to add a refresh request ahead of the inherited behaviour.
     */
    override fun onResume() {
        // The refresh request is sent before the base handling runs, and only when the fragment is hidden.
        if (isHidden) viewModel.contentUpdated.value = true
        super.onResume()
    }

    override val layoutResId = R.layout.fragment_home_fonts

    override fun getTitle(): String = App.instance.getString(R.string.fonts_title)

    /**
     * Using any lateinit field before this method assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun loadData() {
        recyclerView = findView(R.id.recyclerView)
        mLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = mLayoutManager

        // The adapter is created before the text watcher and the buyerState observer are attached,
        // because both of them call into mAdapter.
        mAdapter = FontListAdapter(baseActivity, FontManagerSingleton.loadFontContainer())
        recyclerView.adapter = mAdapter

        editText = findView(R.id.tag_search)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // After each edit, the adapter gets the full current text of the field, not only
                // the changed part.
                mAdapter.setSearchText(s.toString())
            }
        })

        editText.requestFocus()

        // Redraw the list whenever the premium state changes, which locks or unlocks copying
        TagRepository.buyerState.observe(this, { mAdapter.notifyDataSetChanged() })
    }

    override fun usesProgressBar() = true
}
