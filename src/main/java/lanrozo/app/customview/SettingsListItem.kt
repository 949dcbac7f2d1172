/*
 * Defines the settings rows; every entry takes the default MAIN listType, since none passes one.
 * isVisible asks BillingManager on every read, and valueText reads the current profile,
 * GeneralUtil and string resources on every read. Both therefore follow live state and need the
 * application to be running.
 */
package lanrozo.app.customview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.DarkLightModes
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.GeneralUtil

/**
 * Rows of the settings screen, shown in enum order within their [listType]. [valueText] is the
 * current choice shown on the row, or null for none.
 */
enum class SettingsListItem(
    @StringRes val textHeader: Int,
    @DrawableRes val drawableRes: Int,
    val listType: SettingsListType = SettingsListType.MAIN
) {
    UPGRADE_TO_PRO(R.string.settings_upgrade, R.drawable.star),
    MANAGE_SUBS(R.string.settings_manage_subs, R.drawable.settings_icon),
    LIFETIME_DEAL(R.string.settings_lifetime_deal, R.drawable.star),
    RESTORE_SUBS(R.string.settings_restore, R.drawable.settings_icon),
    RATE(R.string.settings_rate, R.drawable.heart_fill),
    FAQ(R.string.settings_faq, R.drawable.settings_icon),
    TERMS(R.string.terms, R.drawable.settings_icon),
    PRIVACY(R.string.privacy, R.drawable.settings_icon),
    /**
     * SOCIAL_MEDIA reuses the platform header string; its value is the title of the profile's
     * platform.
     */
    SOCIAL_MEDIA(R.string.platform, R.drawable.ic_platform_insta),
    USER_TYPE(R.string.settings_user_type, R.drawable.settings_icon),
    POST_LENGTH(R.string.length, R.drawable.ic_length_normal),
    WRITING_TONE(R.string.settings_tone, R.drawable.settings_icon),
    TOPICS(R.string.settings_topics, R.drawable.settings_icon),
    LANGUAGE(R.string.settings_language, R.drawable.ic_language),
    CONTACT_US(R.string.settings_contact, R.drawable.settings_icon),
    DARK_LIGHT(R.string.settings_theme, R.drawable.settings_icon);

    /** Buying rows show only to users without Pro; managing only once a subscription was bought. */
    val isVisible: Boolean
        get() = when (this) {
            UPGRADE_TO_PRO, LIFETIME_DEAL -> !BillingManager.isPremium()
            // Only these three rows can be hidden; RESTORE_SUBS and all the others always show.
            MANAGE_SUBS -> BillingManager.isSubscriptionFound()
            else -> true
        }

    val valueText: String?
        get() {
            // The profile is read once per call, so all the branches below use the same profile
            // object.
            val profile = TagRepository.profileData
            return when (this) {
                SOCIAL_MEDIA -> profile.platforms.title
                USER_TYPE -> App.instance.getString(profile.userType.title)
                POST_LENGTH -> App.instance.getString(profile.postLength.text)
                WRITING_TONE -> App.instance.getString(profile.writingTone.text)
                // Topic titles are joined with the default ", " separator; an empty topic
                // collection gives an empty string, not null.
                TOPICS -> profile.socialTopics.joinToString { App.instance.getString(it.title) }
                // Null when no current language is found, which leaves the row without a value.
                LANGUAGE -> GeneralUtil.currentLanguage()?.langText
                // This when covers every DarkLightModes entry, so a new mode will not compile
                // until it is mapped here.
                DARK_LIGHT -> App.instance.getString(
                    when (GeneralUtil.getDarkLightMode()) {
                        DarkLightModes.LIGHT -> R.string.light
                        DarkLightModes.DARK -> R.string.dark
                        DarkLightModes.DEFAULT -> R.string.dl_sys_def
                    }
                )
                else -> null
            }
        }
}
