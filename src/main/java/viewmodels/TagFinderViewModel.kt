package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lanrozo.app.models.ProgressRemoteData

/**
 * State of the Finder tab.
 */
class TagFinderViewModel : ViewModel() {

    /**
     * The progress messages handed over by the minimized progress dialog.
     */
    val progressSteps: LiveData<List<ProgressRemoteData>> = ProgressViewModel.minimizedMessages

    /**
     * Set to true when the running search has ended.
     */
    val loadingState = MutableLiveData<Boolean>()
}
