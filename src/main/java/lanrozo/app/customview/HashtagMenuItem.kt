package lanrozo.app.customview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import hashtagmanager.app.R
import lanrozo.app.fragments.homepage.tagcollection.HomeTagCollectionFragment

/**
 * Rows of the Hashtag tab, shown in ascending [value]; [fragment] builds a new screen on each read.
 */
enum class HashtagMenuItem(
    @StringRes val textHeader: Int,
    @StringRes val textDesc: Int,
    @DrawableRes val drawableRes: Int,
    val hasStar: Boolean,
    val hasGPT: Boolean,
    val value: Int,
    private val create: () -> Fragment
) {
    MY_LIST(R.string.tagcollection_title, R.string.tool_my_list_desc, R.drawable.tool_hashtag, false, false, 4, { HomeTagCollectionFragment() });

    val fragment: Fragment
        get() = create()
}
