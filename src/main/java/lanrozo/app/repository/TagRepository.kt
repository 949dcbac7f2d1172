/*
 * Holds app-wide tag state as LiveData: the saved tags list, buyer state, sync and processing
 * flags, picker events and hashtag suggestions. The init block seeds defaults, loads stored saved
 * tags through DimensionUtils and then observes the database's SAVED rows to refresh suggestions.
 * Saved-tag changes post the new list and write it back to storage. The checks and edits read the
 * current value, and postValue applies later on the main thread, so a read made straight after a
 * change can still return the previous list.
 */
package lanrozo.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.AppDataProvider
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.appdata.sharedpref.models.AppContextSPData
import lanrozo.app.appdata.sharedpref.models.ProfileSPData
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.enums.RemoteConfigStatus
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.models.TagFinderResultModel
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.SingleEventLiveData

object TagRepository {

    val appContextData: AppContextSPData = AppDataProvider.userContext
    val profileData: ProfileSPData = AppDataProvider.profile

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Carries either a result or an error. As a SingleEventLiveData, each value reaches an
     * owner-bound observer at most once.
     */
    val tagFinderResult: MutableLiveData<Pair<TagFinderResultModel?, Throwable?>?> = SingleEventLiveData()

    val viewTagSelection = SingleEventLiveData<Pair<ViewTagCollectionData, Int>>()
    val viewTagEvents = SingleEventLiveData<ViewTagCollectionData>()
    val selectedViewTag: MutableLiveData<ViewTagCollectionData> = SingleEventLiveData()

    val isProcessing = MutableLiveData<Boolean>()
    val lastSyncTime = MutableLiveData<Long>()
    val isSyncing = MutableLiveData<Boolean>()
    val hashtagSuggestions = MutableLiveData<List<String>>()
    /**
     * Private mutable backing fields; outside code sees only the read-only buyerState and
     * savedTags getters below.
     */
    private val buyerStateData = MutableLiveData<Boolean>()
    private val savedTagsData = MutableLiveData<List<String>>()
    val savedChecked = MutableLiveData<Boolean>()
    val remoteConfigStatus = MutableLiveData<RemoteConfigStatus>()

    val buyerState: LiveData<Boolean>
        get() = buyerStateData

    val savedTags: LiveData<List<String>>
        get() = savedTagsData

    init {
        buyerStateData.value = false
        isProcessing.value = false
        remoteConfigStatus.value = RemoteConfigStatus.NONE
        isSyncing.value = false
        lastSyncTime.value = 0L
        savedChecked.value = false
        // Saved tags are seeded synchronously with value, so the list reads as the stored one as
        // soon as the object is initialised.
        savedTagsData.value = DimensionUtils.loadSavedTags()

        // Observed forever from a process-wide object, so this observer is never removed; at most
        // 600 SAVED rows feed the suggestions.
        App.instance.database.savedDataDao().getSavedDataLive(
            SavedDataSource.SAVED,
            limit = 600
        ).observeForever {
            // Each row's data3 becomes one suggestion, kept in the order the DAO returns.
            hashtagSuggestions.postValue(it.map { it.data3 })
        }
    }

    /**
     * Replaces the whole list; calling it with no argument clears both the LiveData and the stored
     * copy.
     */
    fun setSavedTags(tags: List<String> = listOf()) {
        savedTagsData.postValue(tags)
        DimensionUtils.storeSavedTags(tags)
    }

    /**
     * The tag is trimmed before the duplicate check and the add. At 30 tags nothing happens. For a
     * duplicate the list is not posted, but it is still written to storage unchanged. Example:
     * with ["a"], addSavedTag(" a ") finds "a", posts nothing and stores ["a"] again.
     */
    fun addSavedTag(tag: String) {
        // Check if the saved tags are full
        if (isSavedTagsFull()) return

        // Retrieve the current saved tags list or initialize an empty mutable list
        val updatedTags = (savedTagsData.value ?: emptyList()).toMutableList()

        // Check if the tag already exists in the list
        if (updatedTags.contains(tag.trim()).not()) {
            // Add the new tag
            updatedTags.add(tag.trim())

            // Update the LiveData with the new list
            savedTagsData.postValue(updatedTags)
        }

        // Persist the updated tags list to storage
        DimensionUtils.storeSavedTags(updatedTags)
    }

    fun containsSavedTag(tag: String): Boolean {
        return (savedTagsData.value ?: emptyList()).contains(tag.trim())
    }

    /**
     * Exact match with no trimming, unlike containsSavedTag.
     */
    fun isHashtagSuggestion(tagString: String): Boolean {
        return (hashtagSuggestions.value ?: emptyList()).contains(tagString)
    }

    // At most 30 tags can be saved
    fun isSavedTagsFull(): Boolean {
        // Example: 29 tags gives false, and 30 or more gives true.
        return (savedTagsData.value ?: listOf()).size >= 30
    }

    /**
     * Removes only the first matching entry after trimming. If the tag is absent, nothing is
     * posted or stored.
     */
    fun removeSavedTag(tag: String) {
        val updatedTags = (savedTagsData.value ?: emptyList()).toMutableList()
        if (updatedTags.contains(tag.trim())) {
            // Remove the tag
            updatedTags.remove(tag.trim())
            savedTagsData.postValue(updatedTags)
            DimensionUtils.storeSavedTags(updatedTags)
        }
    }

    fun setBuyerState(value: Boolean) {
        buyerStateData.postValue(value)
    }

    /**
     * Suspends, so callers must run it inside a coroutine.
     */
    suspend fun saveList(entity: SavedDataEntity) {
        App.instance.database.savedDataDao().insert(entity)
    }

    /**
     * Removes the saved (SAVED) tag list whose joined hashtags equal tagString.
     */
    suspend fun removeSavedList(tagString: String) {
        App.instance.database.savedDataDao().deleteTagSet(tagString)
    }
}
