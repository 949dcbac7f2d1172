/*
 * Runs suspend blocks at once on the calling thread, without dispatching, and feeds their outcome
 * to a completion continuation. The first two functions report results and failures only through
 * that continuation and never throw to their caller. The third runs a block as the body of a
 * ScopeCoroutine and hands the final state back to its caller, which returns it directly or
 * suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package coroutine.start

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <T> startCoroutineUndispatched(block: suspend () -> T, completion : Continuation<T>) {
    // The wrapper from the debug probes lets coroutine debugging tools see this coroutine, and
    // every resume in this function goes to the wrapper rather than to completion.
    val probeCompletion = probeCoroutineCreated(completion)
    val r : Any? = try {
        val context = completion.context
        // The completion context's thread-context elements are installed only while the block runs
        // synchronously, and the finally puts the previous values back even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw is turned into a failure result and not rethrown, so the caller of
        // this function never sees it.
        probeCompletion.resumeWith(Result.failure(e));
        return
    }
    // If the block suspended, its own continuation resumes the completion later, so only a value
    // returned directly is delivered here.
    if (r !== COROUTINE_SUSPENDED) {
        probeCompletion.resumeWith(Result.success(r as T));
    }

}

fun <R, T> startCoroutineUndispatchedWithReceiver(block: suspend R.() -> T, receiver: R, completion : Continuation<T>) {
    val probeCompletion = probeCoroutineCreated(completion)
    val r : Any? = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probeCompletion.resumeWith(Result.failure(e));
        return
    }
    if (r !== COROUTINE_SUSPENDED) {
        probeCompletion.resumeWith(Result.success(r as T));
    }

}

/**
 * Returns the block's final value, COROUTINE_SUSPENDED, or throws, so a suspend function can
 * return the result straight to its own caller.
 */
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver : R, block: suspend R.() -> T) : Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // makeCompletingOnce moves the scope to completing. COMPLETING_WAITING_CHILDREN means child
    // coroutines are still active, so the caller suspends and the scope finishes later.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state is rethrown to the caller instead of being returned as a value.
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    return state.unboxState()
}
