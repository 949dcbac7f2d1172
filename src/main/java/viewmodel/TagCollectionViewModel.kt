/*
 * Four LiveData channels that tag cards post to and the activity observes. Each holds only the
 * latest card, and a new observer receives that value at once.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lanrozo.app.customview.ViewTagCollectionData

/**
 * What the tag cards of one activity report: the card whose analyze or edit action was taken,
 * and the card whose chips are being dragged.
 */
class TagCollectionViewModel : ViewModel() {

    val analyzeClicked = MutableLiveData<ViewTagCollectionData>()
    val editClicked = MutableLiveData<ViewTagCollectionData>()
    val dragStarted = MutableLiveData<ViewTagCollectionData>()
    val dragEnded = MutableLiveData<ViewTagCollectionData>()
}
