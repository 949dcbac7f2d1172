/*
 * Checks two ways to start a coroutine. startCoroutineUndispatched runs the block at once on the
 * caller's thread and passes its result or failure to the completion. startCoroutineCancellable
 * goes through the context's dispatcher, which here only queues.
 */
package coroutine.start

import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineStartTest {

    @Test
    fun undispatchedStartRunsOnTheCallingThreadAndCompletesAtOnce() {
        var result: Result<Thread>? = null
        // The completion is called before startCoroutineUndispatched returns, so result is already
        // set on the next line.
        startCoroutineUndispatched({ Thread.currentThread() }, Continuation(EmptyCoroutineContext) { result = it })
        assertSame(Thread.currentThread(), result!!.getOrThrow())
    }

    @Test
    fun undispatchedStartHandsAFailureToTheCompletion() {
        var result: Result<Unit>? = null
        // The exception is not rethrown to the caller; it reaches the completion as a failed
        // Result.
        startCoroutineUndispatched({ throw IllegalStateException("boom") }, Continuation(EmptyCoroutineContext) { result = it })
        assertEquals("boom", result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun cancellableStartRunsOnlyThroughTheDispatcher() {
        val queued = ArrayDeque<Runnable>()
        // This dispatcher never runs tasks itself, so the test controls exactly when the block
        // runs.
        val dispatcher = Executor { queued.add(it) }.asCoroutineDispatcher()
        var result: Result<Int>? = null
        val block: suspend () -> Int = { 42 }
        block.startCoroutineCancellable(Continuation(dispatcher) { result = it })
        // Nothing has run yet, and exactly one task was dispatched.
        assertTrue(result == null && queued.size == 1)
        queued.removeFirst().run()
        assertEquals(42, result!!.getOrThrow())
    }
}
