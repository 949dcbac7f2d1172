/*
 * Social media user types, each pairing a lowercase string value with title and description string
 * resources, so displayed text can change without touching the value.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

enum class SocialMediaUserType(val value: String, val title: Int, val description: Int) {
    PERSONAL("personal", R.string.personal_user, R.string.personal_user_desc),
    CREATOR("creator", R.string.creator_user, R.string.creator_user_desc),
    BUSINESS("business", R.string.business_user, R.string.business_user_desc),
    MANAGER("manager", R.string.manager_user, R.string.manager_user_desc),
    OTHER("other", R.string.other_user, R.string.other_user_desc)
}
