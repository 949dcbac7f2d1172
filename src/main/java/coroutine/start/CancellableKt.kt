/*
 * Starts a suspend lambda, with or without a receiver, or resumes a coroutine that already exists,
 * by sending Unit through the context's interceptor with resumeCancellableWith. If anything throws
 * while starting, the completion gets the failure.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.start

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The coroutine is built without interception, and intercepted() then wraps it with the context's
 * interceptor, so the first resume goes through the dispatcher and does not simply run inline.
 */
fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null,
): Unit =
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

/**
 * Unlike the two functions above, no coroutine is created here. Completion only hears about
 * exceptions thrown by the resume call itself, not about the continuation's own result.
 */
fun resumeWithUnit(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

// Hands the failure to the completion and still rethrows it to the caller
private fun resumeWithException(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(Result.failure(e))
    throw e
}
