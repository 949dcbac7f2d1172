/*
 * Fixed catalogue of thirty content topics, each with a numeric order, a string value and title
 * and description string resources. The order numbers run 1 to 30 in declaration sequence, so each
 * equals its ordinal plus one. Most value strings are literal lowercase words, but SPORTS and
 * CRAFTS take theirs from imported constants.
 */
package lanrozo.app.enums

import ba.xD.aUDxpMHU

import hashtagmanager.app.R

import quanovel.app.prefs.DpQe.IQdN

/**
 * order is a stored field, separate from ordinal: adding or moving an entry does not renumber
 * anything, so the 1-to-30 sequence stays gapless and unique only if each new entry is given the
 * next number by hand.
 */
enum class SocialTopics(val order: Int, val value: String, val title: Int, val description: Int) {
    TRAVEL(1, "travel", R.string.step_topics_01, R.string.step_topics_desc_01),
    ADVENTUR(2, "adventure", R.string.step_topics_02, R.string.step_topics_desc_02),
    FITNESS(3, "fitness", R.string.step_topics_03, R.string.step_topics_desc_03),
    FOOD(4, "food", R.string.step_topics_04, R.string.step_topics_desc_04),
    PHOTOGRAPHY(5, "photography", R.string.step_topics_05, R.string.step_topics_desc_05),
    /**
     * This value is read from an imported constant rather than written out, so it can only be
     * checked where that constant is declared.
     */
    SPORTS(6, aUDxpMHU.yICXUTH, R.string.step_topics_06, R.string.step_topics_desc_06),
    ARTS(7, "arts", R.string.step_topics_07, R.string.step_topics_desc_07),
    BEAUTY(8, "beauty", R.string.step_topics_08, R.string.step_topics_desc_08),
    BUSINESS(9, "business", R.string.step_topics_09, R.string.step_topics_desc_09),
    COMEDY(10, "comedy", R.string.step_topics_10, R.string.step_topics_desc_10),
    CULTURE(11, "culture", R.string.step_topics_11, R.string.step_topics_desc_11),
    /**
     * Like SPORTS, this value comes from an imported constant.
     */
    CRAFTS(12, IQdN.zPMoFFLSSdI, R.string.step_topics_12, R.string.step_topics_desc_12),
    DANCE(13, "dance", R.string.step_topics_13, R.string.step_topics_desc_13),
    EDUCATION(14, "education", R.string.step_topics_14, R.string.step_topics_desc_14),
    ENTERTAINMENT(15, "entertainment", R.string.step_topics_15, R.string.step_topics_desc_15),
    FAMILY(16, "family", R.string.step_topics_16, R.string.step_topics_desc_16),
    GAMING(17, "gaming", R.string.step_topics_17, R.string.step_topics_desc_17),
    GARDENING(18, "gardening", R.string.step_topics_18, R.string.step_topics_desc_18),
    HOBBIES(19, "hobbies", R.string.step_topics_19, R.string.step_topics_desc_19),
    HOME(20, "home", R.string.step_topics_20, R.string.step_topics_desc_20),
    INSPIRATION(21, "inspiration", R.string.step_topics_21, R.string.step_topics_desc_21),
    MUSIC(22, "music", R.string.step_topics_22, R.string.step_topics_desc_22),
    NATURE(23, "nature", R.string.step_topics_23, R.string.step_topics_desc_23),
    SCIENCE(24, "science", R.string.step_topics_24, R.string.step_topics_desc_24),
    SOCIAL(25, "social", R.string.step_topics_25, R.string.step_topics_desc_25),
    VEHICLES(26, "vehicles", R.string.step_topics_26, R.string.step_topics_desc_26),
    WELLNESS(27, "wellness", R.string.step_topics_27, R.string.step_topics_desc_27),
    ANIME(28, "anime", R.string.step_topics_28, R.string.step_topics_desc_28),
    FASHION(29, "fashion", R.string.step_topics_29, R.string.step_topics_desc_29),
    /**
     * Kotlin allows the trailing comma after the last entry, and it adds no entry.
     */
    HOLIDAYS(30, "holidays", R.string.step_topics_30, R.string.step_topics_desc_30),
}
