/*
 * Decides when to show the Play in-app review dialog and launches it. getOrCreate builds one
 * shared instance and starts prefetching a ReviewInfo. requestReview then checks install age, open
 * count and time since the last show, read from SocRatePrefs. It either posts a delayed launch
 * that uses the cached ReviewInfo, or first requests a fresh one and launches once that arrives.
 */
package app.review

import android.app.Activity
import android.content.Context
import android.os.Handler

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import socratepopup.app.prefs.SocRatePrefs

import com.google.android.gms.tasks.Task

import java.util.concurrent.TimeUnit

class ReviewPrompter private constructor(
    private val contextProvider: () -> Context,
    private var minDays: Int,
    private var minOpenTimes: Int,
    private var minDaysBetweenShows: Int
) {
    private lateinit var manager: ReviewManager
    private lateinit var socRatePrefs: SocRatePrefs
    private lateinit var reviewInfo: ReviewInfo
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so delayed launches
     * run on that thread.
     */
    private var handler = Handler()

    /**
     * Must run before requestReview, which reads socRatePrefs and manager. The prefetch completes
     * asynchronously, so an early requestReview may still find reviewInfo unset and request its
     * own.
     */
    private fun initReviewManager() {
        socRatePrefs = SocRatePrefs.getInstance(contextProvider())
        manager = ReviewManagerFactory.create(contextProvider())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { onReviewFlowReady(this, it) }
    }

    /**
     * All three comparisons are strict. With minDays 3, more than 72 hours must have passed since
     * install; with minOpenTimes 5, the app must have been opened at least 6 times.
     */
    private fun shouldShowReview(): Boolean {
        return System.currentTimeMillis() - socRatePrefs.installTime > TimeUnit.DAYS.toMillis(minDays.toLong()) && socRatePrefs.appOpenTimes > minOpenTimes && System.currentTimeMillis() - socRatePrefs.lastShownTime > TimeUnit.DAYS.toMillis(minDaysBetweenShows.toLong())
    }

    fun setMinDaysBetweenShows(days: Int) {
        minDaysBetweenShows = days
    }

    fun setMinDays(days: Int) {
        minDays = days
    }

    fun setMinOpenTimes(times: Int) {
        minOpenTimes = times
    }

    fun requestReview(
        activity: Activity,
        checkConditions: Boolean = true,
        allowFirstTime: Boolean = true,
        delayMillis: Long = 2500,
        callback: ((Boolean) -> Unit)? = null) {
        // When allowFirstTime is true, a never-shown prompt (lastShownTime 0) passes even if the
        // thresholds are unmet. Setting checkConditions to false skips the check entirely.
        if (checkConditions && !shouldShowReview() && !(allowFirstTime && socRatePrefs.lastShownTime == 0L)) {
            callback?.invoke(false)
            return
        }

        if (::reviewInfo.isInitialized) {
            // Clears any pending launch, so repeated requests within the delay collapse into the
            // last one, and the dropped request's callback is never invoked.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ showReviewAfterDelay(activity, callback) }, delayMillis)
        } else {
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener {
                onReviewRequestComplete(activity, callback, delayMillis, it)
            }
        }
    }

    private fun showReviewAfterDelay(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ) {
        // If the activity is finishing when the delay ends, nothing is launched or recorded and
        // the callback is not called. Otherwise true is reported right after the launch call,
        // without waiting for the flow's outcome.
        if (!activity.isFinishing) {
            manager.launchReviewFlow(activity, reviewInfo)
            socRatePrefs.setLastShownTime()
            callback?.invoke(true)
        }
    }

    /**
     * Caches a successful result for later calls, then schedules the same delayed launch. A failed
     * request or a finishing activity reports false at once.
     */
    private fun onReviewRequestComplete(
        activity: Activity,
        callback: ((Boolean) -> Unit)?,
        delayMillis: Long,
        request: Task<ReviewInfo>
    ) {
        if (request.isSuccessful && !activity.isFinishing) {
            reviewInfo = request.result
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ showReviewNow(activity, callback) }, delayMillis)
        } else {
            callback?.invoke(false)
        }
    }

    private fun showReviewNow(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ) {
        if (!activity.isFinishing) {
            manager.launchReviewFlow(activity, reviewInfo)
            socRatePrefs.setLastShownTime()
            callback?.invoke(true)
        }
    }

    companion object {
        /**
         * The first getOrCreate call fixes this instance, and later calls ignore their arguments,
         * so thresholds can only change through the setters.
         */
        private var instance: ReviewPrompter? = null

        /**
         * A failed prefetch leaves reviewInfo unset, so the next requestReview fetches it again.
         */
        private fun onReviewFlowReady(prompter: ReviewPrompter, request: Task<ReviewInfo>) {
            if (request.isSuccessful) {
                prompter.reviewInfo = request.result
            }
        }

        fun getOrCreate(
            contextProvider: () -> Context,
            minDays: Int,
            minOpenTimes: Int,
            minDaysBetweenShows: Int
        ): ReviewPrompter {
            if (instance == null) {
                instance = ReviewPrompter(
                    contextProvider = contextProvider,
                    minDays = minDays,
                    minOpenTimes = minOpenTimes,
                    minDaysBetweenShows = minDaysBetweenShows
                )
                instance!!.initReviewManager()
            }
            return instance!!
        }
    }
}
