/*
 * Exposes two streams to the progress dialog: one derived from TagRepository's loading flag, and
 * one backed by a shared companion LiveData.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lanrozo.app.models.ProgressRemoteData
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.SingleEventLiveData

/**
 * State of the tag finder's progress dialog.
 */
class ProgressViewModel : ViewModel() {

    /**
     * Fires once the running tag search has ended.
     */
    val finishEvent: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only a change of isLoading to false emits true; true and null are ignored.
        addSource(TagRepository.isLoading) { if (it == false) value = true }
    }

    /**
     * The messages still to come when the dialog is minimized; the finder's progress strip goes
     * on with them.
     */
    val pendingMessages = minimizedMessages

    companion object {
        /**
         * Kept in the companion so every ProgressViewModel instance shares the same stream.
         */
        internal val minimizedMessages: MutableLiveData<List<ProgressRemoteData>> = SingleEventLiveData()
    }
}
