/*
 * Shows a list of cached collections for one cache type that a subclass chooses. loadData binds
 * the views, builds the adapter from the subclass's tag set source and tag place, and observes a
 * Room LiveData of cache rows. Each emission is posted to the main thread, where every row's JSON
 * is parsed into a CollectionsInfoOutput and handed to the adapter, and the list scrolls to the
 * top after 200 ms. A second observer on the repository's syncing flag redraws the adapter on
 * every change. loadData must run first, because it sets the lateinit views and adapter that every
 * other method reads.
 */
package collections

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.CollectionsAdapter
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.callables.output.CollectionsInfoOutput
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.util.GeneralUtil

abstract class CollectionsFragment : BaseFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: CollectionsAdapter
    private lateinit var noDataLayout: LinearLayout
    /**
     * Holds the currently observed cache source, so that a later loadPagedList call can detach it
     * before switching.
     */
    private var pagedListLive: LiveData<List<DataCacheEntity>>? = null

    abstract fun getCacheEntityType(): DataCacheEntityTypeRM
    abstract fun getETagSetSource(): ETagSetSource
    abstract fun getETagPlace(): ETagPlace

    override fun loadData() {
        recyclerView = findView(R.id.recyclerView)
        noDataLayout = findView(R.id.ly_nodata)

        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        adapter = CollectionsAdapter(baseActivity, getETagSetSource(), getETagPlace())
        recyclerView.adapter = adapter
        loadPagedList()

        // Every emission of the syncing flag, including null (treated as false), causes a full
        // notifyDataSetChanged.
        App.instance.tagRepository.isSyncing.observe(this, { refreshAdapter(this, it ?: false) })
    }

    private fun refreshAdapter(
        collectionsFragment: CollectionsFragment,
        updatedSets: Boolean
    ) {
        collectionsFragment.adapter.notifyDataSetChanged()
    }

    private fun loadPagedList() {
        showProgressInFragment()

        val livePagedList: LiveData<List<DataCacheEntity>> =
            App.instance.database.dataCacheDao().getByType(getCacheEntityType())
        // detach the previous source before observing the new one
        if (pagedListLive != null) {
            pagedListLive!!.removeObservers(baseActivity)
        }
        pagedListLive = livePagedList
        // Observation is tied to the fragment's lifecycle, so delivery stops once the fragment is
        // destroyed.
        livePagedList.observe(this, { submitPagedListUpdate(this, it) })
    }

    private fun submitPagedListUpdate(
        collectionsFragment: CollectionsFragment,
        pagedList: List<DataCacheEntity>?
    ) {
        // The work is queued on the main Handler and runs on a later loop pass, not inline. This
        // is why applyPagedList checks again whether the fragment is still added.
        App.instance.executors.getMainThreadExecutor().execute { applyPagedList(collectionsFragment, pagedList) }
    }

    private fun applyPagedList(
        collectionsFragment: CollectionsFragment,
        pagedList: List<DataCacheEntity>?
    ) {
        // The fragment may be gone by the time the posted work runs; only act while isAdded holds.
        if (collectionsFragment.isAdded) {
            val items: MutableList<CollectionsInfoOutput> = ArrayList(pagedList!!.size)
            // Rows are parsed one by one in list order, so three cache rows give three adapter
            // items in the same order.
            for (dc in pagedList) {
                items.add(
                    GeneralUtil.gson
                        .fromJson(dc.data, CollectionsInfoOutput::class.java)
                )
            }
            collectionsFragment.adapter.setCollections(items)
            if (collectionsFragment.isAdded && !collectionsFragment.isDetached) {
                // The scroll goes through the RecyclerView's message queue and runs 200 ms after
                // the adapter receives the new items.
                collectionsFragment.recyclerView.postDelayed(
                    { scrollToTop(collectionsFragment) },
                    200L
                )
            }
            // An empty list leaves the progress indicator and the no-data layout as they were.
            // Only a non-empty result dismisses progress and hides the no-data view.
            if (pagedList.isNotEmpty()) {
                collectionsFragment.dismissProgressInFragment(true)
                collectionsFragment.noDataLayout.visibility= View.GONE
            }
        }
    }


    private fun scrollToTop(collectionsFragment: CollectionsFragment) {
        collectionsFragment.recyclerView.scrollToPosition(0)
    }
}
