package lanrozo.app.fragments.homepage.fonts

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.FontsAdapter
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.fonts.FontManagerSingleton
import viewmodel.HomeViewModel

class HomeFontsFragment : BaseHomePageFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: FontsAdapter
    private lateinit var editText: EditText

    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Overrides Q0 to add a refresh request ahead of the inherited behaviour.
     */
    override fun Q0() {
        // The refresh request is sent before the base handling runs, and only when m0() holds.
        if (m0()) viewModel.refreshRequested.l(true)
        super.Q0()
    }

    override fun getLayoutResId() = R.layout.fragment_home_fonts

    override fun getTitle2(): String = App.instance.getString(R.string.fonts_title)

    override fun loadData() {
        recyclerView = findView(R.id.recyclerView)
        mLayoutManager = LinearLayoutManager(this.w())
        recyclerView.layoutManager = mLayoutManager

        // The adapter is created once per loadData call; the font-set observer and the text
        // watcher both act on this instance.
        mAdapter = FontsAdapter(baseActivity, FontManagerSingleton.loadFontContainer())
        recyclerView.adapter = mAdapter

        editText = findView(R.id.tag_search)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // s is nullable, so a null Editable reaches the filter as the text "null", not as
                // an empty query.
                mAdapter.filter(s.toString())
            }
        })

        // Focus goes to the search box as soon as the list is built, so typing filters it at once.
        editText.requestFocus()

        // Redraw the list whenever the font set changes
        App.instance.allFontEvent.observe(this, { mAdapter.k() })
    }

    override fun usesProgressBar() = true
}
