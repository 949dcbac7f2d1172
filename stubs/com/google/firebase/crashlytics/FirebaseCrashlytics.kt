// Stand-in for Firebase Crashlytics (needs a Firebase project and Google's servers): records what it is given.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val recorded = mutableListOf<Throwable>()

    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
