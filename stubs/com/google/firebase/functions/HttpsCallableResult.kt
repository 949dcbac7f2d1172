// Stand-in for Firebase Functions (not served): what a callable answered.
package com.google.firebase.functions

class HttpsCallableResult(val data: Any?)
