/*
 * Shows the cached top tags in a list, with a sort button and a label for the last update time.
 * loadData finds the views and builds the adapter, then observes three sources: the top-tags
 * cache, the sync flag and the update-time cache. Each top-tags emission is posted to the
 * main-thread executor and then bound. In bindTopTags every cache row's JSON becomes a
 * TopTagsModel. Clicks on the sort button change the adapter's sort type and order, and
 * updateSortIcon reflects that state on the button.
 */
package app.jalvirex

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.adapters.ETopTagsSortType
import lanrozo.app.adapters.TopTagsAdapter
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.enums.SortOrder
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.models.TopTagsModel
import lanrozo.app.util.GeneralUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TopTagsFragment : BaseFragment() {
	
	private lateinit var recyclerView: RecyclerView
	private lateinit var layoutManager: RecyclerView.LayoutManager
	private lateinit var adapter: TopTagsAdapter
	private lateinit var noDataLayout: LinearLayout
	/**
	 * Keeps the current top-tags source so a later observeTopTags call can detach it before it
	 * observes the new query.
	 */
	private var pagedListLive: LiveData<List<DataCacheEntity>>? = null
	private lateinit var popSortButton: MaterialButton
	private lateinit var lastUpdateText: TextView
	
	/**
	 * The flag is ignored; any change in sync state just redraws the list.
	 */
	private fun refreshAdapterOnChange(new: Boolean) {
		adapter.notifyDataSetChanged()
	}
	
	private fun updateLastUpdateText(list: List<DataCacheEntity>) {
		if (list.isEmpty()) return
		val data = list[0]
		// A missing value becomes 0, and then the label is left unchanged.
		var ts = data.object1?.toLong() ?: 0L
		
		if (ts > 0) {
			val uploadText: String
			
			// Entries older than 24 hours show a date. Newer ones show hours: 20 minutes gives 0,
			// clamped to 1 and the singular text; 150 minutes gives 2 and the plural text.
			if (ts < ((System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))) {
				val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
				val resultdate = Date(ts)
				uploadText = sdf.format(resultdate)
				
				lastUpdateText.text =
					getString(R.string.last_update_days, uploadText)
			}
			else {
				var hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - ts)
				hours = if (hours < 1) 1 else hours
				lastUpdateText.text = if (hours == 1L) getString(R.string.last_update_hour, hours.toInt())
				else getString(R.string.last_update_hours, hours.toInt())
			}
		}
	}
	
	private fun updateSortIcon() {
		// Resets first, so the button shows no direction whenever the sort type is DEFAULT; only
		// POPULARITY selects the button below.
		popSortButton.icon = ContextCompat.getDrawable(context ?: App.instance, R.drawable.sort_none)
		
		when (adapter.sortType) {
			ETopTagsSortType.POPULARITY -> popSortButton
			ETopTagsSortType.DEFAULT    -> null
		}?.let {
			it.icon = ContextCompat.getDrawable(
				context ?: App.instance,
				if (adapter.sortOrder == SortOrder.TOP_BOTTOM) R.drawable.sort_up_down
				else if (adapter.sortOrder == SortOrder.BOTTOM_TOP) R.drawable.sort_down_up
				else R.drawable.sort_none
			)
		}
	}
	
	private fun observeTopTags() {
		showProgressInFragment()
		val newLive = App.instance.database.dataCacheDao().getByType(DataCacheEntityTypeRM.TOP_TAGS)
		pagedListLive?.removeObservers(baseActivity)
		pagedListLive = newLive
		pagedListLive!!.observe(this, Observer(::onTopTagsChanged))
	}
	
	private fun onTopTagsChanged(pagedList: List<DataCacheEntity>) {
		// Binding runs as a separate task on the main-thread executor instead of inside the
		// observer callback.
		App.instance.executors.getMainThreadExecutor().execute {
			bindTopTags(pagedList)
		}
	}
	
	private fun bindTopTags(pagedList: List<DataCacheEntity>) {
		// The fragment may have been removed by the time the posted task runs.
		if (!isAdded) return
		adapter.setTags(pagedList.map { data ->
			GeneralUtil.gson.fromJson(data.data, TopTagsModel::class.java)
		})
		if (isAdded && !isDetached) // If there is an asynchronous call that runs after the fragment is removed from activity
			// Scrolls to the top 200 ms after the new tags are set.
			recyclerView.postDelayed({
				scrollToTop()
			}, 200)
		// An empty list leaves the progress indicator showing and the no-data layout unchanged.
		if (pagedList.isNotEmpty()) {
			dismissProgressInFragment(true)
			noDataLayout.visibility = View.GONE
		}
	}
	
	private fun scrollToTop() {
		recyclerView.scrollToPosition(0)
	}
	
	override val layoutResId: Int
		get() = R.layout.fragment_top_tags_content
	
	override fun loadData() {
		// Views and the adapter must exist before the observers start, because their callbacks use
		// them.
		recyclerView = findView(R.id.recyclerView)
		noDataLayout = findView(R.id.ly_nodata)
		popSortButton = findView(R.id.popularity)
		lastUpdateText = findView(R.id.tv_last_update)
		layoutManager = LinearLayoutManager(context)
		recyclerView.layoutManager = layoutManager
		adapter = TopTagsAdapter(baseActivity)
		recyclerView.adapter = adapter
		observeTopTags()
		App.instance.tagRepository.isSyncing.observe(this, Observer(::refreshAdapterOnChange))
		
		popSortButton.setOnClickListener(sortClickListener)
		
		App.instance.database.dataCacheDao()
			.getByType(DataCacheEntityTypeRM.TOP_TAGS_UPDATE_TIME)
			.observe(this, Observer(::updateLastUpdateText))
	}
	
	private val sortClickListener = View.OnClickListener {
		
		// Only popSortButton maps to POPULARITY; any other view maps to DEFAULT.
		val sortType = when (it) {
			popSortButton -> ETopTagsSortType.POPULARITY
			else            -> ETopTagsSortType.DEFAULT
		}
		
		// Clicks cycle through three states: POPULARITY top-to-bottom, then bottom-to-top, then
		// DEFAULT (the order stays BOTTOM_TOP). A further click starts again at top-to-bottom.
		if (sortType == adapter.sortType) {
			if (adapter.sortOrder == SortOrder.BOTTOM_TOP) {
				
				adapter.sortType = ETopTagsSortType.DEFAULT
			}
			else if (adapter.sortOrder == SortOrder.TOP_BOTTOM) {
				adapter.sortOrder = SortOrder.BOTTOM_TOP
			}
		}
		else {
			adapter.sortType = sortType
			adapter.sortOrder = SortOrder.TOP_BOTTOM
		}
		updateSortIcon()
		adapter.notifyDataSetChanged()
	}
}
