/*
 * Starts one background tag search through WorkManager and publishes its progress and outcome to
 * TagRepository's LiveData. enqueue passes the tag as input data under a unique work name.
 * doWorkCore reads the tag back, sets the loading flag, clears the previous result and runs
 * TagFindRunner. It then posts either the output or the thrown error before clearing the loading
 * flag.
 */
package lanrozo.app.workers

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import lanrozo.app.App
import lanrozo.app.algorithm.TagFindRunner
import lanrozo.app.repository.TagRepository

class TagFinderWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    companion object {
        val dataKeyTag = "KEY_DATA_1"
        private val dataKeyTwo = "KEY_DATA_2"
        private val dataKeyThree = "KEY_DATA_3"
        val workTag = "TAG_FINDER"
        val uniqueWorkName = "TAG_FINDER_UNIQUE"

        fun enqueue(tag: String) {
            WorkManager.getInstance(App.instance)
                .enqueueUniqueWork(
                    uniqueWorkName, ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(TagFinderWorker::class.java)
                        .setInputData(workDataOf(dataKeyTag to tag))
                        .addTag(workTag)
                        .build()
                )
        }
    }

    override suspend fun doWorkCore(): Result {
        TagRepository.isLoading.postValue(true)
        TagRepository.tagFinderResult.postValue(null)
        val tagValue = inputData.getString(dataKeyTag).orEmpty()
        try {
            // The pair holds the runner's output with a null error, or a null output with the
            // caught Throwable; a plain null, posted above, means no outcome yet.
            TagRepository.tagFinderResult.postValue(TagFindRunner(tagValue).run() to null)
        } catch (e: Throwable) {
            TagRepository.tagFinderResult.postValue(null to e)
        }
        TagRepository.isLoading.postValue(false)
        return Result.success()
    }
}
