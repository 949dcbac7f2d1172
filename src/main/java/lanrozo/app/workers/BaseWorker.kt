/*
 * Runs each subclass's work on the IO dispatcher and wraps doWorkCore with a start and an end log
 * entry. Both entries share a random ten-character key, so the two entries of one run can be
 * matched. Logging happens only when the subclass's isLogEnabled and the remote config flag both
 * allow it. Any exception from doWorkCore is caught, and its message, or an empty string, goes
 * into the end entry.
 */
package lanrozo.app.workers

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    abstract suspend fun doWorkCore(): Result
    override suspend fun doWork() = withContext(Dispatchers.IO) {
        val requestKey = GeneralUtil.randomAlphanumeric(length = 10)
        val start = System.currentTimeMillis()
        if (isLogEnabled() && RemoteConfig.isRefreshWorkerLoggerEnabled()) {
            Log.d("WORK_START", arrayOf(
                this@BaseWorker::class.java.simpleName,
                mapOf("workerData" to GeneralUtil.gson.toJson(this@BaseWorker.inputData.keyValueMap)),
                requestKey
            ).joinToString())
        }
        // doWorkCore's own Result is discarded; only the message of a thrown exception is kept.
        val error = runCatching {
            doWorkCore()
        }.exceptionOrNull()?.message.orEmpty()
        val totalTime = System.currentTimeMillis() - start
        if (isLogEnabled() && RemoteConfig.isRefreshWorkerLoggerEnabled()) {
            // Integer division truncates, so 150000 ms logs as 2 and any run shorter than 60000 ms
            // logs as 0.
            Log.d("WORK_END", arrayOf(
                this@BaseWorker::class.java.simpleName,
                mapOf("totalTime" to (totalTime / 1000 / 60).toInt()), //in minute
                requestKey,
                error
            ).joinToString())
        }
        // Success is returned whatever doWorkCore returned or threw.
        return@withContext Result.success()
    }

    open fun isLogEnabled() = true
}
