/*
 * Shows cached trending tag entries in a RecyclerView with a popularity sort button and a "last
 * update" label. loadData binds the views and adapter, then starts observing the cached
 * TRENDING_TAGS rows. Each emission is decoded from JSON into models on the main-thread executor
 * and passed to the adapter, followed by a delayed scroll to the top. A separate observation of
 * the update-time cache row sets the label, and changes to the repository's syncing flag only
 * redraw the list. Sort clicks cycle the adapter's sort type and order, then refresh the button
 * icon and the list.
 */
package app.jalvirex

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.EJalviRexSortType
import lanrozo.app.adapters.JalviRexAdapter
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.enums.SortOrder
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.models.JalviRexModel
import lanrozo.app.util.GeneralUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class JalviRexFragment : BaseFragment() {
    //#region Private Fields
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: JalviRexAdapter
    private lateinit var noDataLayout: LinearLayout
    /**
     * Holds the source currently being observed, so observeJalviRex can find the previous one when
     * it is called again.
     */
    private lateinit var pagedListLive: LiveData<List<DataCacheEntity>>
    private lateinit var popSortButton: MaterialButton
    private lateinit var lastUpdateText: TextView
    //#endregion

    //#region Override Methods
    override fun loadData(){
        recyclerView = findView(R.id.recyclerView)
        noDataLayout = findView(R.id.ly_nodata)
        popSortButton = findView(R.id.popularity)
        lastUpdateText = findView(R.id.tv_last_update)

        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = JalviRexAdapter(baseActivity)
        recyclerView.adapter = adapter

        observeJalviRex()

        // Every change to the syncing flag, true or false, triggers a full redraw, and the flag's
        // value is not used.
        App.instance.tagRepository.isSyncing.observe(this) { isRefreshRequested -> onDataRefreshRequested(isRefreshRequested) }

        popSortButton.setOnClickListener (sortClickListener)

        App.instance.database.dataCacheDao().getByType(DataCacheEntityTypeRM.TREND_TAGS_UPDATE_TIME).observe(this){list->showLastUpdate(list)}
    }

    override val layoutResId: Int
        get() = R.layout.fragment_trending_tags_content
    //#endregion

    //#region Other Methods
    private val sortClickListener = View.OnClickListener { view -> onSortButtonClick(view) }

    private fun onDataRefreshRequested(isRefreshRequested: Boolean) {
        adapter.notifyDataSetChanged()
    }

    private fun showLastUpdate(list: List<DataCacheEntity>){
        if(list.isNotEmpty()){
            // The update time is stored as text in object1. When object1 is null it becomes 0, and
            // the label is left unchanged.
            val timestamp = list[0].object1?.toLong() ?: 0L
            if(timestamp > 0){
                // An update older than 24 hours shows as a date instead of an hour count, for
                // example "2024/03/05" in the default locale's digits.
                if(timestamp < (System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(1)))){//one day = 24 hours
                    lastUpdateText.text = getString(R.string.last_update_days, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(timestamp)))
                }else{
                    // toHours truncates, so 5 h 59 min gives 5. Anything under an hour is raised
                    // to 1, so the label never reads zero hours.
                    var hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - timestamp)
                    if(hours < 1){
                        hours = 1
                    }
                    if(hours == 1L){
                        lastUpdateText.text = getString(R.string.last_update_hour, hours.toInt())
                    }else{
                        lastUpdateText.text = getString(R.string.last_update_hours, hours.toInt())
                    }
                }
            }
        }
    }

    private fun updateSortIcon() {
        val context = context ?: App.instance

        // The icon is reset first, so the early return for a non-popularity sort type leaves the
        // button neutral.
        popSortButton.icon = ContextCompat.getDrawable(context, R.drawable.sort_none)

        val targetButton: MaterialButton = when(adapter.getSortType()) {
            EJalviRexSortType.POPULARITY -> popSortButton
            else -> return
        }

        val icon: Drawable? = when(adapter.getSortOrder()) {
            SortOrder.TOP_BOTTOM -> ContextCompat.getDrawable(context, R.drawable.sort_up_down)
            SortOrder.BOTTOM_TOP -> ContextCompat.getDrawable(context, R.drawable.sort_down_up)
            else -> ContextCompat.getDrawable(context, R.drawable.sort_none)
        }

        targetButton.icon = icon
    }

    private fun observeJalviRex() {
        showProgressInFragment()

        val liveData = App.instance.database.dataCacheDao().getByType(DataCacheEntityTypeRM.TRENDING_TAGS)
        // detach the previously observed source before switching to the new one
        if (::pagedListLive.isInitialized) {
            pagedListLive.removeObservers(baseActivity)
        }
        pagedListLive = liveData

        pagedListLive.observe(this) {list -> onTagsChanged(list) }
    }

    private fun onTagsChanged(list: List<DataCacheEntity>) {
        // Runs the update on the main-thread executor. By the time it runs, the fragment may be
        // detached, which the isAdded check below handles.
        App.instance.executors.getMainThreadExecutor().execute(Runnable { applyJalviRex(list) })
    }

    private fun applyJalviRex(list: List<DataCacheEntity>) {
        if (!isAdded) return

        // Progress is dismissed on every emission, including an empty one. The no-data layout is
        // only ever hidden here, and only when rows exist.
        dismissProgressInFragment(true)

        val tagList: MutableList<JalviRexModel> = ArrayList()
        for(entity in list)
            // Each entity's data is a JSON string decoded with the shared Gson instance.
            tagList.add(GeneralUtil.gson.fromJson(entity.data, JalviRexModel::class.java))
        adapter.setData(tagList)
        if(isAdded && !isDetached){
            // The 200 ms delay lets the new data reach the list before it scrolls back to the
            // first item.
            recyclerView.postDelayed({ scrollToTop() }, 200)
        }

        if (list.size != 0) {
            dismissProgressInFragment(true)
            noDataLayout.visibility = View.GONE
        }
    }

    private fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    private fun onSortButtonClick(view: View) {
        // Any view other than the popularity button maps to DEFAULT.
        val clickedSortType = if(view == popSortButton) EJalviRexSortType.POPULARITY else EJalviRexSortType.DEFAULT

        // Clicking the active type cycles it. The first click sets POPULARITY with TOP_BOTTOM, the
        // second sets BOTTOM_TOP, and the third switches the type to DEFAULT without changing the
        // order.
        if(clickedSortType == adapter.getSortType()) {
            if(adapter.getSortOrder() == SortOrder.BOTTOM_TOP)
                adapter.setSortType(EJalviRexSortType.DEFAULT)
            else if(adapter.getSortOrder() == SortOrder.TOP_BOTTOM) {
                adapter.setSortOrder(SortOrder.BOTTOM_TOP)
            }
        }
        else {
            adapter.setSortType(clickedSortType)
            adapter.setSortOrder(SortOrder.TOP_BOTTOM)
        }

        updateSortIcon()
        adapter.notifyDataSetChanged()
    }
    //#endregion
}
