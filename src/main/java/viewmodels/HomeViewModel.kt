package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared by the home screen and its tabs: the toolbar's search and progress bars.
 */
class HomeViewModel : ViewModel() {

    val searchBarVisible = MutableLiveData(false)
    val progressBarVisible = MutableLiveData(false)

    /** Set when a home tab's content is shown again, so the title is read anew. */
    val contentUpdated = MutableLiveData(false)
    val openPostPlanner = MutableLiveData(false)
    val backEnabled = MutableLiveData(false)
    val searchText = MutableLiveData("")

    /**
     * Set when the Finder tab comes back into view.
     */
    val resetTrigger = MutableLiveData<Boolean>()

    /** Set when an AI tool screen comes back into view, so the free uses left are shown anew. */
    val refreshRemainingCount = MutableLiveData<Boolean>()
}
