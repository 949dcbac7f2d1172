// Stand-in for Firebase Functions (not served): a named callable, answered by the local backend.
package com.google.firebase.functions

import backend.LocalBackend
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class HttpsCallableReference(val name: String) {

    /**
     * Hands the request to the local backend; its answer becomes the result's data, and an error it
     * raises fails the task with that error's message, as a server error would.
     */
    fun call(data: Any?): Task<HttpsCallableResult> =
        try {
            // The task is already complete and the backend runs on the caller's thread; a failure
            // keeps its own exception type rather than FirebaseFunctionsException.
            Tasks.forResult(HttpsCallableResult(LocalBackend.call(name, data)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
}
