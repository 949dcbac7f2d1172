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
}
