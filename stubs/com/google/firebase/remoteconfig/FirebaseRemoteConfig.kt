// Stand-in for Firebase Remote Config (not served): no remote values, so every key reads the in-app default the app gives it, or unset, and the app's declared defaults apply.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private var defaults = mapOf<String, String>()

    /** A key with no remote value reads its in-app default, else "", as in the real service. */
    fun getString(key: String): String = defaults[key] ?: ""

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    /**
     * Always reports that nothing was activated, since nothing is fetched; Firebase gives true
     * when fetched values take effect.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
