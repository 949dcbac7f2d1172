/*
 * Describes each supported platform: stored and analytics names, brand color, icon, two sort
 * positions, copy limits, and the app package and web address used to open it. Titles,
 * descriptions and colors are rebuilt on every read. copyOptions builds fresh picker objects on
 * each call, bounded by maxTags and maxCharacters. openPlatform tries the installed app before the
 * web site, and the companion returns the platforms sorted by either position.
 */
package lanrozo.app.enums

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.util.DividerPickerOptions
import lanrozo.app.util.DotCountPickerOptions
import lanrozo.app.util.FixedTagsPicker
import lanrozo.app.util.HandlePickerOptions
import lanrozo.app.util.LookPickerOptions
import lanrozo.app.util.MaximumCharacterPickerOptions
import lanrozo.app.util.PickerOptions
import lanrozo.app.util.TagCountPicker

/**
 * value is the stored id, valueName the analytics name. orderInPickerView is the 0-based place in
 * the platform carousel; maxTags and maxCharacters bound the copy options.
 */
enum class SocialPlatforms(
    val value: String,
    val valueName: String,
    val colorString: String,
    val drawable: Int,
    val orderInMainOptions: Int,
    val orderInPickerView: Int,
    private val titleRes: Int,
    private val descriptionRes: Int,
    private val maxTags: Int,
    private val maxCharacters: Int,
    private val appPackage: String,
    private val url: String
) {
    /**
     * Instagram allows 1 to 30 tags and 50 to 2200 characters in copyOptions, with the maximum
     * preselected; its carousel index 4 puts it fifth in getPickerPlatforms.
     */
    INSTA("insta", "instagram", "#E1306C", R.drawable.ic_platform_insta, 0, 4, R.string.platform_insta, R.string.platform_insta_desc, 30, 2200, "com.instagram.android", "https://www.instagram.com/"),
    TIKTOK("tiktok", "tiktok", "#25F4EE", R.drawable.ic_platform_tiktok, 1, 5, R.string.platform_tiktok, R.string.platform_tiktok_desc, 8, 2200, "com.zhiliaoapp.musically", "https://www.tiktok.com/"),
    /**
     * Twitter's maxCharacters of 280 gives a character range of 50 to 280, which is 231 choices,
     * with 280 preselected.
     */
    TWITTER("twitter", "twitter", "#1DA1F2", R.drawable.ic_platform_twitter, 2, 3, R.string.platform_twitter, R.string.platform_twitter_desc, 5, 280, "com.twitter.android", "https://twitter.com/"),
    FACEBOOK("facebook", "facebook", "#1877F2", R.drawable.ic_platform_facebook, 3, 6, R.string.platform_facebook, R.string.platform_facebook_desc, 5, 5000, "com.facebook.katana", "https://www.facebook.com/"),
    YOUTUBE("youtube", "youtube", "#FF0000", R.drawable.ic_platform_youtube, 4, 2, R.string.platform_youtube, R.string.platform_youtube_desc, 15, 5000, "com.google.android.youtube", "https://www.youtube.com/"),
    LINKEDIN("linkedin", "linkedin", "#0A66C2", R.drawable.ic_platform_linkedin, 5, 7, R.string.platform_linkedin, R.string.platform_linkedin_desc, 8, 3000, "com.linkedin.android", "https://www.linkedin.com/"),
    PINTEREST("pinterest", "pinterest", "#E60023", R.drawable.ic_platform_pinterest, 6, 1, R.string.platform_pinterest, R.string.platform_pinterest_desc, 8, 500, "com.pinterest", "https://www.pinterest.com/"),
    SNAPCHAT("snapchat", "snapchat", "#FFC800", R.drawable.ic_platform_snapchat, 7, 8, R.string.platform_snapchat, R.string.platform_snapchat_desc, 5, 250, "com.snapchat.android", "https://www.snapchat.com/"),
    /**
     * orderInMainOptions follows declaration order 0 to 8, while orderInPickerView uses each of 0
     * to 8 once. THREADS is therefore last in the main options but first in the carousel. A gap or
     * a repeat would break the index-equals-position rule of getPickerPlatforms.
     */
    THREADS("threads", "threads", "#101010", R.drawable.ic_platform_threads, 8, 0, R.string.platform_threads, R.string.platform_threads_desc, 5, 500, "com.instagram.barcelona", "https://www.threads.net/");

    val title: String get() = App.instance.getString(titleRes)

    val description: String get() = App.instance.getString(descriptionRes)

    /**
     * Color.parseColor throws IllegalArgumentException on a color string it cannot parse, so each
     * colorString must be a valid "#RRGGBB".
     */
    val color: ColorStateList get() = ColorStateList.valueOf(Color.parseColor(colorString))

    val drawable3D: Int get() = drawable

    /**
     * The copy settings offered for this platform, each stored per platform.
     */
    val copyOptions: List<PickerOptions<*>>
        get() = listOf(
            LookPickerOptions(this, CopyHashtagLooks.STANDARD),
            TagCountPicker(this, (1..maxTags).toList(), maxTags),
            DotCountPickerOptions(this, (0..5).toList(), 0),
            HandlePickerOptions(this, false),
            DividerPickerOptions(this, CopyDividers.values().toList(), CopyDividers.SPACE),
            FixedTagsPicker(this),
            MaximumCharacterPickerOptions(this, (50..maxCharacters).toList(), maxCharacters)
        )

    /**
     * Opens the platform's app, or its web site when the app is not installed.
     */
    fun openPlatform(activity: Activity) {
        // getLaunchIntentForPackage returns null when the package is not installed, has no
        // launcher activity or is not visible to this app; in that case the web Intent is used.
        val launch = activity.packageManager.getLaunchIntentForPackage(appPackage)
        try {
            // If no activity handles even the web Intent, the ActivityNotFoundException is
            // swallowed and nothing opens.
            activity.startActivity(launch ?: Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: ActivityNotFoundException) {
        }
    }

    /**
     * Each call sorts the entries anew and returns a new list.
     */
    companion object {
        /** All platforms in the order of the main option lists. */
        fun supportedPlatforms(): List<SocialPlatforms> = entries.sortedWith(MainOptionsOrderComparator())

        /** All platforms in carousel order, so index i holds the platform whose orderInPickerView is i. */
        fun getPickerPlatforms(): List<SocialPlatforms> = entries.sortedWith(PickerViewOrderComparator())
    }
}
