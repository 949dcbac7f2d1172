/*
 * Lists the quote genres in declaration order; every entry shares the same icon and differs only
 * in its string resource and genre value.
 */
package lanrozo.app.customview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import hashtagmanager.app.R

/**
 * Quote genres of the captions grid; [genre] is the genre value stored with each quote.
 */
enum class CaptionMenuItem(@StringRes val textHeader: Int, @DrawableRes val drawableRes: Int, val genre: String) {
    /**
     * Each genre string is the lowercased constant name, e.g. LOVE gives "love".
     */
    LOVE(R.string.genre_love, R.drawable.genre_icon, "love"),
    LIFE(R.string.genre_life, R.drawable.genre_icon, "life"),
    INSPIRATION(R.string.genre_inspiration, R.drawable.genre_icon, "inspiration"),
    MOTIVATION(R.string.genre_motivation, R.drawable.genre_icon, "motivation"),
    FRIENDSHIP(R.string.genre_friendship, R.drawable.genre_icon, "friendship"),
    HAPPINESS(R.string.genre_happiness, R.drawable.genre_icon, "happiness"),
    SUCCESS(R.string.genre_success, R.drawable.genre_icon, "success"),
    TRAVEL(R.string.genre_travel, R.drawable.genre_icon, "travel"),
    FUNNY(R.string.genre_funny, R.drawable.genre_icon, "funny")
}
