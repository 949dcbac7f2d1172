// Stand-in for Firebase Remote Config (not served): answers with the defaults it is given.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    private val values = mutableMapOf<String, String>()

    fun setDefaults(defaults: Map<String, Any>) {
        defaults.forEach { (key, value) -> values[key] = value.toString() }
    }

    fun getString(key: String): String = values[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
