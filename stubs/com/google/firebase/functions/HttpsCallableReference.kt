// Stand-in for Firebase Functions (not served): a named callable.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class HttpsCallableReference(val name: String) {

    fun call(data: Any?): Task<HttpsCallableResult> =
        Tasks.forException(UnsupportedOperationException("no backend for $name"))
}
