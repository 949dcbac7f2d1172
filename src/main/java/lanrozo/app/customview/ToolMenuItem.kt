/*
 * Defines the Tools tab's rows with the same shape as the Hashtag tab's enum: resources, an icon,
 * badge flags, a sort value and a fragment-building lambda. Values 1 to 8 follow declaration
 * order. The four AI tools, with both flags set, come before four content rows.
 */
package lanrozo.app.customview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.emoji.EmojiFragment
import hashtagmanager.app.R
import lanrozo.app.fragments.homepage.captions.HomeCaptionMainFragment
import lanrozo.app.fragments.homepage.fonts.HomeFontsFragment
import lanrozo.app.fragments.homepage.postplan.PostPlanFragment
import lanrozo.app.fragments.homepage.tools.BioGeneratorMainFragment
import lanrozo.app.fragments.homepage.tools.ContentPhraserMainFragment
import lanrozo.app.fragments.homepage.tools.EmojiTranslateFragment
import lanrozo.app.fragments.homepage.tools.IdeaGeneratorMainFragment

/**
 * Rows of the Tools tab, shown in ascending [value]; [fragment] builds a new screen on each read.
 */
enum class ToolMenuItem(
    @StringRes val textHeader: Int,
    @StringRes val textDesc: Int,
    @DrawableRes val drawableRes: Int,
    val hasStar: Boolean,
    val hasGPT: Boolean,
    val value: Int,
    private val create: () -> Fragment
) {
    /**
     * The lambdas only run when fragment is read, not when the enum loads.
     */
    CONTENT_PHRASER(R.string.tool_content_phrase, R.string.tool_content_phraser_desc, R.drawable.tool_ai, true, true, 1, { ContentPhraserMainFragment() }),
    BIO_GENERATOR(R.string.tool_bio_generate, R.string.tool_bio_generator_desc, R.drawable.ic_content_bio, true, true, 2, { BioGeneratorMainFragment() }),
    IDEA_GENERATOR(R.string.tool_idea_generate, R.string.tool_idea_generator_desc, R.drawable.ic_content_idea, true, true, 3, { IdeaGeneratorMainFragment() }),
    EMOJI_TRANSLATOR(R.string.tool_emoji_translate, R.string.tool_emoji_translator_desc, R.drawable.tool_ai, true, true, 4, { EmojiTranslateFragment() }),
    POST_PLANNER(R.string.post_plan_title, R.string.tool_post_planner_desc, R.drawable.tool_content, false, false, 5, { PostPlanFragment() }),
    CAPTIONS(R.string.captions_title, R.string.tool_captions_desc, R.drawable.tool_content, false, false, 6, { HomeCaptionMainFragment() }),
    FONTS(R.string.fonts_title, R.string.tool_fonts_desc, R.drawable.tool_content, false, false, 7, { HomeFontsFragment() }),
    /**
     * EMOJIS builds its fragment from the app.emoji package, unlike the other rows.
     */
    EMOJIS(R.string.emoji_title, R.string.tool_emojis_desc, R.drawable.tool_content, false, false, 8, { EmojiFragment() });

    /**
     * Reading fragment always creates a new instance, so a caller that reads it twice gets two
     * screens.
     */
    val fragment: Fragment
        get() = create()
}
