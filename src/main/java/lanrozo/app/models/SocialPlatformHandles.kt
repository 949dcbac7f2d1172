/*
 * Holds one handle string per social platform, with Instagram defaulting to a preset handle and
 * every other field to an empty string. The fields are private, so callers read a handle only by
 * passing a SocialPlatforms value to getValueForPlatform.
 */
package lanrozo.app.models

import androidx.annotation.Keep

import lanrozo.app.enums.SocialPlatforms

@Keep
data class SocialPlatformHandles(
    private val instagram: String = "lanrozo",
    private val igStories: String = "",
    private val tiktok: String = "",
    private val twitter: String = "",
    private val youtube: String = "",
    private val facebook: String = "",
    private val linkedin: String = "",
    private val pintereset: String = "",
    private val tumblr: String = "",
    private val snapchat: String = "",
    private val threads: String = ""
) {
    fun getValueForPlatform(platforms: SocialPlatforms): String {
        // This when has no else branch, so it must cover every SocialPlatforms value, and adding a
        // value needs a branch here.
        return when (platforms) {
            SocialPlatforms.FACEBOOK -> facebook
            SocialPlatforms.INSTA -> instagram
            SocialPlatforms.LINKEDIN -> linkedin
            SocialPlatforms.PINTEREST -> pintereset
            SocialPlatforms.TIKTOK -> tiktok
            SocialPlatforms.SNAPCHAT -> snapchat
            SocialPlatforms.TWITTER -> twitter
            SocialPlatforms.YOUTUBE -> youtube
            SocialPlatforms.THREADS -> threads
        }
    }

}
