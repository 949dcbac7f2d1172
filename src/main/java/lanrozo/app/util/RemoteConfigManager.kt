/*
 * Loads Firebase Remote Config and reports the outcome through TagRepository.remoteConfigStatus.
 * When the stored config version is not 128 or a forced fetch is flagged, refresh fetches with a
 * zero minimum interval and then fetches and activates, retrying each step. Otherwise it activates
 * the cached values, marks the status accepted at once, and starts a fetch limited to once an
 * hour. Task callbacks run on the main thread executor, and a successful fetch updates the
 * version, stamp and forced flag in DimensionUtils.
 */
package lanrozo.app.util

import android.util.Log
import com.google.android.gms.tasks.Task
import lanrozo.app.App
import lanrozo.app.enums.RemoteConfigStatus
import lanrozo.app.repository.TagRepository

object RemoteConfigManager {
    /**
     * Calls Firebase fetchAndActivate. Success and cancellation reach result through the complete
     * listener; a plain failure reaches it only through the failure listener, so each outcome
     * calls result once.
     */
    private fun fetchAndNotify(result: (Boolean) -> Unit) {
        App.instance.remoteConfig.fetchAndActivate().addOnCompleteListener(App.instance.executors.getMainThreadExecutor()) { task ->
            onFetchComplete(result, task)
        }.addOnFailureListener {
            onFetchFailed(result)
        }
    }

    private fun onFetchComplete(result: ((Boolean) -> Unit)?, task: Task<*>) {
        if (task.isSuccessful) {
            // success
            if (result != null) {
                result(true)
            }
        } else if (task.isCanceled) { // cancelled; failures are reported by the failure listener
            if (result != null) {
                result(false)
            }
        }
    }

    private fun onFetchFailed(result: ((Boolean) -> Unit)?) {
        if (result != null) {
            result(false)
        }
    }

    /**
     * With the default maxCount of 2, attempts run at currentCount 0, 1 and 2, and a third failure
     * ends with result(false). Each retry starts only after the previous task completes.
     */
    private fun fetchWithRetry(result: (Boolean) -> Unit, maxCount: Int = 2, currentCount: Int = 0) {
        fetchAndNotify {
            if (it) {
                result(true)
            } else { // failed
                if (currentCount < maxCount) {
                    fetchWithRetry(result, maxCount, currentCount + 1)
                } else {
                    // that's all
                    result(false)
                }
            }
        }
    }

    /**
     * Calls only fetch, which downloads values without activating them. fetchInterval is the
     * minimum cache age in seconds, so 0 requests values whatever the cache age.
     */
    private fun fetchAndActivate(fetchInterval: Int, result: (Boolean) -> Unit) {
        App.instance.remoteConfig.fetch(fetchInterval.toLong()).addOnCompleteListener(App.instance.executors.getMainThreadExecutor()) { task ->
            onActivateComplete(result, task)
        }.addOnFailureListener {
            onActivateFailed(result)
        }
    }

    private fun onActivateComplete(result: ((Boolean) -> Unit)?, task: Task<*>) {
        if (task.isSuccessful) { // success
            // These writes make shouldFetch return false on later refreshes until the forced flag
            // is set again, which moves those refreshes onto the cached path.
            DimensionUtils.setLastConfigStamp(DimensionUtils.getCurrentConfigStamp())
            DimensionUtils.setRemoteConfigFetchForced(false)
            DimensionUtils.setRemoteConfigVersion(128)
            if (result != null) {
                result(true)
            }
        } else if (task.isCanceled) { // cancelled; failures are reported by the failure listener
            if (result != null) {
                result(false)
            }
        }
    }

    private fun onActivateFailed(result: ((Boolean) -> Unit)?) {
        if (result != null) {
            result(false)
        }
    }

    private fun fetchAndActivateWithRetry(
        fetchInterval: Int, result: (Boolean) -> Unit, maxCount: Int = 2, currentCount: Int = 0
    ) {
        fetchAndActivate(fetchInterval) {
            if (it) { // success
                result(true)
            } else { // failed
                if (currentCount < maxCount) {
                    fetchAndActivateWithRetry(
                        fetchInterval, result, maxCount, currentCount + 1
                    )
                } else { // that's all
                    result(false)
                }
            }
        }
    }

    private fun shouldFetch(): Boolean {
        // True whenever the stored version is not 128 or the forced flag is set;
        // onActivateComplete clears both conditions after a successful fetch.
        return DimensionUtils.getRemoteConfigVersion() != 128 || DimensionUtils.isRemoteConfigFetchForced()
    }

    fun refresh() {
        // The status is reset to NONE before any task starts, and each branch below later posts
        // REMOTE_ACCEPTED or REMOTE_FAILED.
        TagRepository.remoteConfigStatus.postValue(RemoteConfigStatus.NONE)

        if (shouldFetch()) {
            fetchAndActivateWithRetry(0, { fetched ->
                if (fetched) {
                    fetchWithRetry({
                        if (it) {
                            Log.d("REMOTEE", "FETCHED AND ACTIVATED")
                            TagRepository.remoteConfigStatus.postValue(RemoteConfigStatus.REMOTE_ACCEPTED)
                        } else {
                            Log.d("REMOTEE", "FETCHED AND NOT ACTIVATED")
                            TagRepository.remoteConfigStatus.postValue(RemoteConfigStatus.REMOTE_FAILED)
                        }
                    })
                } else {
                    Log.d("REMOTEE", "NOT FETCHED")
                    TagRepository.remoteConfigStatus.postValue(RemoteConfigStatus.REMOTE_FAILED)
                }
            })
        } else {
            fetchAndNotify { activated ->
                Log.d("REMOTEE", if (activated) "ACTIVATED" else "NOT_ACTIVATED")
                // Accepted is posted even when activation returns false.
                TagRepository.remoteConfigStatus.postValue(RemoteConfigStatus.REMOTE_ACCEPTED)
                // The hourly fetch only logs its result, and its values take effect at the next
                // activation. A success here also rewrites the version, stamp and forced flag.
                fetchAndActivateWithRetry(60 * 60, { fetched ->
                    Log.d("REMOTEE", if (fetched) "FETCHED" else "NOT_FETCHED")
                })
            }
        }
    }
}
