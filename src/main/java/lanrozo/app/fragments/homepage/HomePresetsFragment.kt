/*
 * Shows preset hashtag categories in a list, and swaps in a flat, filtered list of collections
 * while a search query is active. loadData attaches the category adapter, creates the filter
 * adapter, then observes presetHashtags and searchText on the activity-scoped HomeViewModel.
 * Hashtag updates refresh only the category adapter. Search updates decide which adapter the
 * RecyclerView shows and whether the no-data layout is visible. searchQuery keeps the last trimmed
 * query, so repeat emissions that differ only in surrounding whitespace are ignored.
 */
package lanrozo.app.fragments.homepage

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.PresetCategoryAdapter
import lanrozo.app.adapters.PresetCollectionAdapter
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.models.PresetHashtags
import viewmodels.HomeViewModel

class HomePresetsFragment : BaseHomePageFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: PresetCategoryAdapter
    private lateinit var mAdapterFilter: PresetCollectionAdapter
    private lateinit var mLayoutManager : RecyclerView.LayoutManager
    private val homeViewModel : HomeViewModel by activityViewModels()
    private lateinit var ly_nodata : LinearLayout
    override val layoutResId : Int
        get() = R.layout.fragment_home_presets

    /**
     * Last trimmed query acted on. It starts empty, so an initial blank searchText emission
     * changes nothing.
     */
    private var searchQuery : String = ""

    override fun getTitle(): String {
            return App.instance.getString(R.string.presets_title)
        }


    /**
     * Views and both adapters are set up before the observers are registered, because both
     * callbacks use recyclerView, ly_nodata and the adapters.
     */
    override fun loadData() {
        recyclerView = findView(R.id.recyclerView)
        ly_nodata = findView(R.id.ly_nodata)
        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        mAdapter =
            PresetCategoryAdapter(baseActivity, emptyList())
        recyclerView.adapter = mAdapter

        // Built here but only attached to recyclerView once a non-empty query arrives.
        mAdapterFilter = PresetCollectionAdapter(baseActivity, emptyList())

        homeViewModel.presetHashtags.observe(this) { it ->
            onHashtagsChanged(it)
        }

        homeViewModel.searchText.observe(this) { it ->
            onSearchQueryChanged(it)
        }


    }

    private fun onHashtagsChanged(hashtags : PresetHashtags){
        // Null categories are passed on as an empty list.
        mAdapter.setCategories(hashtags.categories ?: emptyList())
    }

    private fun onSearchQueryChanged(query : String){
        // Compares trimmed text, so "sun " arriving after "sun" is skipped.
        if(!query.trim().equals(searchQuery.trim())){
            searchQuery = query.trim()

            // A blank query restores the category list only if the filter adapter is currently
            // shown. The selected tag is cleared and the method returns before filtering runs.
            if(query.isBlank() && recyclerView.adapter != mAdapter){
                recyclerView.adapter = mAdapter
                ly_nodata.visibility = View.GONE
                mAdapterFilter.setSelectedTag(null)
                return
            }

            if(query.isNotEmpty()){
                // Gathers every collection from every category into one list. A missing value or
                // null categories yields an empty list.
                val list = homeViewModel.presetHashtags.value?.categories?.map { it.collections }?.flatten() ?: emptyList()
                mAdapterFilter.setSelectedTag(searchQuery)
                // A case-insensitive substring match on the title or on any hashtag. For example,
                // "sun" matches a collection titled "Sunset".
                mAdapterFilter.setCollections(list.filter {
                    it.getTitle().contains(searchQuery, ignoreCase = true) ||
                            it.hashtags.any { tag -> tag.contains(searchQuery, ignoreCase = true) }})
                recyclerView.adapter = mAdapterFilter
                // Reads itemCount after setCollections, so the no-data layout shows only when
                // nothing matched.
                ly_nodata.visibility = if(mAdapterFilter.itemCount == 0) View.VISIBLE else View.GONE
            }


        }
    }


    override fun usesProgressBar(): Boolean {
        return true
    }

    /**
     * Returns true. Queries reach this fragment through homeViewModel.searchText, observed in
     * loadData.
     */
    override fun usesSearchBar(): Boolean {
        return true
    }
}
