/*
 * Shows quote captions for one genre taken from the fragment arguments, and replaces them with
 * search results when setSearchText is called. loadData reads the arguments and binds the views.
 * It then queries the quote DAO on the app-wide coroutine scope and sets a QuoteCaptionAdapter on
 * the UI thread, showing the empty-state layout when the list is empty. Each query replaces
 * mAdapter, so the buyer-state and hashtag-suggestion observers refresh whichever adapter is
 * current. setSearchText needs loadData to have run first, since it uses the views bound there.
 */
package lanrozo.app.fragments.homepage.captions.quote

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.QuoteCaptionAdapter
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.repository.TagRepository
import kotlinx.coroutines.launch
import viewmodels.HomeViewModel
import java.util.Locale

class HomeCaptionQuoteContentFragment : BaseHomePageFragment() {

    /**
     * Read from the arguments; it sets the shared back flag and is what usesProgressBar returns.
     */
    private var back: Boolean = false;
    private lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: QuoteCaptionAdapter
    private lateinit var ly_nodata: LinearLayout
    private lateinit var genre: String
    /**
     * Starts empty, so a first call to setSearchText with "" runs no query.
     */
    private var searchText: String = ""
    private val homeViewModel: HomeViewModel by activityViewModels()

    override val layoutResId: Int
        get() = R.layout.fragment_home_captions_quote_content

    /**
     * genre is only assigned in loadData, so before that this returns "" instead of throwing.
     */
    override fun getTitle(): String =
        if (::genre.isInitialized) genre.replaceFirstChar {
            it.titlecase(Locale.getDefault())
        } else ""


    override fun loadData() {
        genre = arguments?.getString("genre") ?: "";
        back = arguments?.getBoolean("back") ?: false;

        if(back) homeViewModel.backEnabled.value = true;

        ly_nodata = findView(R.id.ly_nodata);
        recyclerView = findView(R.id.recyclerView)
        mLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = mLayoutManager

        // Quotes for the genre
        App.instance.appScope.launch {
            // A missing genre argument becomes "", which leaves the list with no adapter and the
            // empty view unchanged.
            if (genre == "") return@launch
            val quoteList = App.instance.database.quoteDao().getQuotesByCategory(genre)

            // Update the UI on the main thread
            if (isAdded) {
                mAdapter = QuoteCaptionAdapter(baseActivity, quoteList, false)
                baseActivity.runOnUiThread {
                    recyclerView.adapter = mAdapter
                    ly_nodata.visibility =
                        if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        }

        // Tied to this fragment's lifecycle; before any query finishes there is no adapter, so the
        // change is ignored.
        TagRepository.buyerState.observe(this) {
            if (::mAdapter.isInitialized) {
                mAdapter.notifyDataSetChanged();
            }
        }

        TagRepository.hashtagSuggestions.observe(this) { _: List<String> ->
            if (::mAdapter.isInitialized) {
                // The refresh runs 1000 ms after the suggestions change rather than at once.
                recyclerView.postDelayed({
                    mAdapter.notifyDataSetChanged()
                }, 1000L)
            }
        }
    }

    fun setSearchText(text: String) {
        // Repeating the current text starts no new query.
        if(searchText != text) {
            searchText = text

            // For Search quotes
            App.instance.appScope.launch {
                val quoteList = App.instance.database.quoteDao().getQuotesBySearch(text)

                // Update the UI on the main thread
                if (isAdded) {
                    baseActivity.runOnUiThread {
                        // Results for text that is no longer the current search are dropped.
                        if (searchText != text) return@runOnUiThread
                        // The true flag builds the search form of the adapter, where the genre
                        // list passes false.
                        mAdapter = QuoteCaptionAdapter(baseActivity, quoteList, true)
                        recyclerView.adapter = mAdapter
                        ly_nodata.visibility =
                            if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun usesProgressBar(): Boolean {
        return back;
    }

    companion object {
        /**
         * Stores genre and back under the keys that loadData reads back.
         */
        fun newInstance(genre: String, back: Boolean): HomeCaptionQuoteContentFragment {
            val fragment = HomeCaptionQuoteContentFragment()
            val args = Bundle()
            args.putString("genre", genre)
            args.putBoolean("back", back)
            fragment.arguments = args
            return fragment
        }
    }
}
