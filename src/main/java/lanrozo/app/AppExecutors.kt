/*
 * Hands out shared executors: two fixed pools of 20 threads each for disk and network work, an
 * unbounded cached pool, and a main-thread executor. All of them are created once, when an
 * instance is built.
 */
package lanrozo.app

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors {


    private val mDiskIOExecutor: Executor = Executors.newFixedThreadPool(20)
    private val mNetworkIO: Executor = Executors.newFixedThreadPool(20)
    private val cachedPool: Executor = Executors.newCachedThreadPool()
    private val mMainThreadExecutor: Executor = MainThreadExecutor()


    fun getNetworkExecutor(): Executor {
        return mNetworkIO
    }

    fun getCachedExecutor(): Executor {
        return cachedPool
    }

    fun getMainThreadExecutor(): Executor {
        return mMainThreadExecutor
    }

    fun getDiskExecutor(): Executor {
        return mDiskIOExecutor
    }

    /**
     * Each command is posted to the main Looper's Handler and runs on a later pass of the loop,
     * even when execute is called from the main thread.
     */
    private class MainThreadExecutor : Executor {
        private val mMainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mMainThreadHandler.post(command)
        }
    }
}
