/*
 * Holds plain LiveData flags that tabs set and the home screen observes. The flags start false and
 * the search text starts empty.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.models.PresetHashtags
import lanrozo.app.util.GeneralUtil

/**
 * State shared by the home screen and its tabs: the toolbar's search and progress bars.
 */
class HomeViewModel : ViewModel() {

    val searchBarVisible = MutableLiveData(false)
    val progressBarVisible = MutableLiveData(false)

    /**
     * Set when the Finder tab comes back into view.
     */
    val resetTrigger = MutableLiveData<Boolean>()

    /** Set when an AI tool screen comes back into view, so the free uses left are shown anew. */
    val refreshRemainingCount = MutableLiveData<Boolean>()

    /** Set when a home tab's content is shown again, so the title is read anew. */
    val contentUpdated = MutableLiveData(false)
    val openPostPlanner = MutableLiveData(false)
    val backEnabled = MutableLiveData(false)
    val searchText = MutableLiveData("")

    /** The preset categories kept by the app-start cache; none until it is filled. */
    val presetHashtags: LiveData<PresetHashtags> by lazy {
        // Only the first PRESETS row is parsed, with Gson. An empty table gives PresetHashtags
        // with an empty list, so observers never get null from a missing row.
        App.instance.database.dataCacheDao().getByType(DataCacheEntityTypeRM.PRESETS).map { rows ->
            rows.firstOrNull()?.let { GeneralUtil.gson.fromJson(it.data, PresetHashtags::class.java) } ?: PresetHashtags(emptyList())
        }
    }
}
