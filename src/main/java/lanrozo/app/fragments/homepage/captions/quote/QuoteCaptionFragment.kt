package lanrozo.app.fragments.homepage.captions.quote

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.adapters.CaptionMenuAdapter
import lanrozo.app.customview.CaptionMenuItem
import lanrozo.app.fragments.BaseFragment

class QuoteCaptionFragment : BaseFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_home_captions_quote

    private lateinit var recyclerView: RecyclerView
    private lateinit var frameView: FrameLayout

    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: CaptionMenuAdapter

    override fun loadData() {
        recyclerView = findView(R.id.recyclerView)
        frameView = findView(R.id.frameView)
        // The content fragment starts with an empty query and stays hidden until the user types,
        // so the first search reuses this instance instead of creating one.
        // Registered under the "captioncontent" tag inside frameView; an instance already kept by
        // the child manager is reused rather than adding a second one to the same container.
        quoteContentFragment =
            childFragmentManager.findFragmentByTag("captioncontent") as? HomeCaptionQuoteContentFragment
                ?: HomeCaptionQuoteContentFragment.newInstance("", false).also {
                    childFragmentManager.beginTransaction().add(
                        R.id.frameView, it, "captioncontent"
                    ).commitAllowingStateLoss()
                }
        editText = findView(R.id.tag_search)

        recyclerView.visibility = View.VISIBLE
        // Initial state matches an empty search box: the category grid shows and the results
        // container stays hidden.
        frameView.visibility = View.GONE

        mLayoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = mLayoutManager
        mAdapter = CaptionMenuAdapter(
            parentFragment as BaseFragment? ?: this,
            CaptionMenuItem.values().toList()
        )
        recyclerView.adapter = mAdapter

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Shows the quote results while a query is typed, otherwise the category menu
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only input counts as empty, so it restores the category grid and
                // never triggers a search.
                if (editText.text.toString().isNotBlank()) {
                    quoteContentFragment.setSearchText(editText.text.toString())
                    recyclerView.visibility = View.GONE
                    frameView.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    frameView.visibility = View.GONE
                }
            }
        })
    }

    private lateinit var editText: EditText
    private lateinit var quoteContentFragment: HomeCaptionQuoteContentFragment
}
