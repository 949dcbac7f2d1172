package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the first-result screen after onboarding.
 */
class StepsResultViewModel : ViewModel() {

    /**
     * True once the first AI request has answered.
     */
    val resultLoaded = MutableLiveData<Boolean>()
}
