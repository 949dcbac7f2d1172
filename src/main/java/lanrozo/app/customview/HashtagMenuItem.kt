/*
 * Defines the Hashtag tab's rows: header and description resources, an icon, two badge flags, a
 * sort value and a lambda that builds the row's fragment. Values run from 1 to 8 in declaration
 * order, so sorting by value keeps the declared order. The three AI tools come first and are the
 * only rows with hasStar and hasGPT set.
 */
package lanrozo.app.customview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import hashtagmanager.app.R
import lanrozo.app.fragments.homepage.HomeCheckerFragment
import lanrozo.app.fragments.homepage.HomePresetsFragment
import lanrozo.app.fragments.homepage.tagcollection.HomeTagCollectionFragment
import lanrozo.app.fragments.homepage.tools.CaptionToTagMainFragment
import lanrozo.app.fragments.homepage.tools.TagToCaptionConverterMainFragment
import lanrozo.app.fragments.homepage.tools.TagTransformerFragment
import lanrozo.app.fragments.homepage.toptags.HomeTopTagsFragment
import lanrozo.app.fragments.homepage.trendingtagcollection.HomeTrendingTagCollectionFragment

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
    /**
     * The lambda is stored, not run, so no fragment is built while the enum is initialised.
     */
    CAPTION_TO_TAG_CONVERTER(R.string.tool_caption_to_tag, R.string.tool_caption_to_tag_desc, R.drawable.ic_cap_to_tag, true, true, 1, { CaptionToTagMainFragment() }),
    TAG_TO_CAPTION_CONVERTER(R.string.tool_tag_to_caption, R.string.tool_tag_to_caption_desc, R.drawable.tool_ai, true, true, 2, { TagToCaptionConverterMainFragment() }),
    TRANSFORMER(R.string.tool_tag_transform, R.string.tool_tag_transformer_desc, R.drawable.tool_ai, true, true, 3, { TagTransformerFragment() }),
    MY_LIST(R.string.tagcollection_title, R.string.tool_my_list_desc, R.drawable.tool_hashtag, false, false, 4, { HomeTagCollectionFragment() }),
    BAN_CHECK(R.string.menu_ban_check, R.string.tool_ban_check_desc, R.drawable.tool_hashtag, false, false, 5, { HomeCheckerFragment() }),
    PRESETS(R.string.menu_presets, R.string.tool_presets_desc, R.drawable.tool_hashtag, false, false, 6, { HomePresetsFragment() }),
    TAG_GROUPS(R.string.menu_tag_groups, R.string.tool_tag_groups_desc, R.drawable.tool_hashtag, false, false, 7, { HomeTrendingTagCollectionFragment() }),
    /**
     * TOP_TAGS holds the highest value, 8, so it sorts last.
     */
    TOP_TAGS(R.string.menu_top_tags, R.string.tool_top_tags_desc, R.drawable.tool_hashtag, false, false, 8, { HomeTopTagsFragment() });

    /**
     * Each read calls create again, so reading fragment twice yields two distinct instances; keep
     * the one you attach.
     */
    val fragment: Fragment
        get() = create()
}
