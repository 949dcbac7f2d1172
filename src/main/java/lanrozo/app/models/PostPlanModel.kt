/*
 * Holds one platform's posting plan. Platform, bestTimes, age, male and female are read directly.
 * The other eleven text fields are private and reachable only through getters. Each getter returns
 * its stored value, or a string resource when that value is blank. Every lookup key starts with
 * platform, so these fallbacks depend on platform being set.
 */
package lanrozo.app.models

import androidx.annotation.Keep
import lanrozo.app.util.GeneralUtil

/**
 * Keep tells the Android shrinker to retain this class and its members, so code that reaches them
 * by name still finds them.
 */
@Keep
data class PostPlanModel(
    val platform: String,
    val bestTimes: List<List<Int>>,
    private val followBoost: String,
    private val howOften: String,
    private val strategy: String,
    private val videoLength: String,
    private val recommended: String,
    private val metrics: String,
    private val mau: String,
    val age: String,
    val male: Double,
    val female: Double,
    private val timeSpent: String,
    private val comment: String,
    private val postLife: String,
    private val dontDo: String
) {

    // Blank values fall back to the localized text stored under "<platform>_<field>".

    fun getFollowBoost(): String {

        // isBlank is true for an empty string and for one of only whitespace, so "  " also
        // triggers the lookup.
        if (followBoost.isBlank()) {
            // The key is concatenated before normalizeHashtag runs, so for platform "X" the name
            // looked up is normalizeHashtag("X_followBoost").
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "followBoost")
            )?.let {
                // This returns from getFollowBoost itself, from inside the lambda, which Kotlin
                // allows because let is inline.
                return it
            }
        }

        // Reached when the value is non-blank or when getStringByName gives null, so a caller may
        // still receive a blank string.
        return followBoost
    }

    /**
     * Because howOften is private, Kotlin generates no JVM getter for it, so this explicit
     * getHowOften does not clash; the same holds for every getter here.
     */
    fun getHowOften(): String {

        if (howOften.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "howOften")
            )?.let {
                return it
            }
        }

        return howOften
    }


    fun getStrategy(): String {

        if (strategy.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "strategy")
            )?.let {
                return it
            }
        }

        return strategy
    }

    fun getVideoLength(): String {

        if (videoLength.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "videoLength")
            )?.let {
                return it
            }
        }

        return videoLength
    }

    fun getRecommended(): String {

        if (recommended.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "recommended")
            )?.let {
                return it
            }
        }

        return recommended
    }

    fun getMetrics(): String {

        if (metrics.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "metrics")
            )?.let {
                return it
            }
        }

        return metrics
    }

    /**
     * Example: with platform "Reels" and mau "", the result is the resource found for
     * normalizeHashtag("Reels_mau"), or "" if none is found.
     */
    fun getMau(): String {

        if (mau.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "mau")
            )?.let {
                return it
            }
        }

        return mau
    }

    fun getTimeSpent(): String {

        if (timeSpent.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "timeSpent")
            )?.let {
                return it
            }
        }

        return timeSpent
    }


    fun getComment(): String {

        if (comment.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "comment")
            )?.let {
                return it
            }
        }

        return comment
    }

    fun getPostLife(): String {

        if (postLife.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "postLife")
            )?.let {
                return it
            }
        }

        return postLife
    }

    /**
     * The key suffix is the literal "dontDo", so renaming the property leaves the lookup key
     * unchanged; this holds for each getter.
     */
    fun getDontDo(): String {

        if (dontDo.isBlank()) {
            GeneralUtil.getStringByName(
                GeneralUtil.normalizeHashtag(platform + "_" + "dontDo")
            )?.let {
                return it
            }
        }

        return dontDo
    }


}
