/*
 * Lets the user pick one saved hashtag entry from a paged list and hands it to a callback supplied
 * by the caller. newInstance stores the callback, and setUpViews wires the views and adapter.
 * loadData then observes a database paged query of saved hashtags in pages of 50 and passes each
 * loaded list to the adapter. A spinner stays up until real results arrive, and an empty-state
 * view shows when nothing is saved.
 */
package lanrozo.app.fragments.dialogs

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.InitialPagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.SavedTagAdapter
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType

class SavedTagSelectionDialog : BaseDialogFragment() {
  override val title: String
    get() = "SavedTagSelectionDialog"

  override val layoutResId: Int
    get() = R.layout.dialog_saved_tag
  private lateinit var recyclerView : RecyclerView
  private lateinit var mAdapter: SavedTagAdapter
  private lateinit var mLayoutManager: RecyclerView.LayoutManager
  private lateinit var pickEvent: (SavedDataEntity) -> Unit
  private lateinit var ly_nodata: LinearLayout
  private lateinit var tvNoData: TextView
  private lateinit var progress: ProgressBar

  override fun setUpViews() {
    // pickEvent is set only through newInstance(), so an instance rebuilt without it has no callback
    // and closes at once instead of failing on first tap.
    if(!::pickEvent.isInitialized){
      dismiss()
      return
    }
    ly_nodata = findView<LinearLayout>(R.id.ly_nodata)
    tvNoData = ly_nodata.findViewById(R.id.tv_no_data)
    tvNoData.text = getString(R.string.no_data_saved)
    recyclerView = findView<RecyclerView>(R.id.recyclerView)
    progress = findView<ProgressBar>(R.id.progressBar)
    mLayoutManager = LinearLayoutManager(activity)
    recyclerView.layoutManager = mLayoutManager
    // Tapping an entry runs the callback before dismiss, so the caller receives the entity while
    // the dialog is still attached.
    mAdapter =
      SavedTagAdapter(
        onSelected = {
          pickEvent.invoke(it)
          dismiss()
        },

      )
    recyclerView.adapter = mAdapter
    loadData()
  }
  companion object {

    /**
     * The callback is held only in this field, not in the arguments bundle.
     */
    fun newInstance(pickEvent: (SavedDataEntity) -> Unit): SavedTagSelectionDialog {
      val fragment = SavedTagSelectionDialog()
      fragment.pickEvent = pickEvent
      return fragment
    }
  }
  private fun loadData(queryText: String = "") {
    progress.visibility = View.VISIBLE

    App.instance.database.savedDataDao().getSavedData(
      SavedDataType.HASHTAGS.id,
      SavedDataSource.SAVED, ""
    ).toLiveData(pageSize = 50).observe(this) { pagedList ->
      if(pagedList !is InitialPagedList<*, *>) {

        // isAdded is checked inside the task because the fragment may be detached by the time the
        // executor runs it.
        App.instance.executors.getMainThreadExecutor().execute {

          progress.visibility = View.GONE

          if (isAdded) {
            mAdapter.submitList(pagedList)

            if (isAdded && !isHidden) {
              // The scroll is delayed so the list opens on its first item after the new list has
              // been applied.
              recyclerView.postDelayed({
                recyclerView.scrollToPosition(0)
              }, 200)
            }

            // Size zero means the query returned no saved hashtags, so the empty-state view
            // replaces the list.
            if (pagedList.size == 0) {
              ly_nodata.visibility = View.VISIBLE
            } else {
              ly_nodata.visibility = View.GONE
            }
          }

        }

      }
    }
  }
}
