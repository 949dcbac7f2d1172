// Stand-in data for the app's backend (not available here): a small set of tags with post counts, banned tags and tag collections.
package backend

/** A tag of the data set: its topic, its post count, and its posts in the last and the week before. */
internal class DataTag(val name: String, val topic: String, val posts: Long, val lastWeek: Long, val prevWeek: Long)

/** A tag collection: its tags, how often it was copied and listed, and the day it was added (days since the epoch). */
internal class DataCollection(val tags: List<String>, val copyCount: Long, val listCount: Long, val addedDay: Long)

internal object TagDataSet {

    /** When the lists below were last brought up to date (epoch milliseconds). */
    const val UPDATED_AT_MS = 1_765_000_000_000L

    val tags = listOf(
        DataTag("travel", "travel", 690_000_000, 2_100_000, 1_900_000),
        DataTag("wanderlust", "travel", 160_000_000, 380_000, 400_000),
        DataTag("travelgram", "travel", 150_000_000, 420_000, 350_000),
        DataTag("vacation", "travel", 98_000_000, 300_000, 210_000),
        DataTag("beach", "travel", 190_000_000, 650_000, 480_000),
        DataTag("adventure", "travel", 140_000_000, 310_000, 320_000),
        DataTag("roadtrip", "travel", 33_000_000, 90_000, 70_000),
        DataTag("food", "food", 520_000_000, 1_500_000, 1_450_000),
        DataTag("foodie", "food", 230_000_000, 520_000, 560_000),
        DataTag("instafood", "food", 210_000_000, 480_000, 500_000),
        DataTag("yummy", "food", 170_000_000, 350_000, 330_000),
        DataTag("homemade", "food", 110_000_000, 260_000, 220_000),
        DataTag("vegan", "food", 120_000_000, 280_000, 300_000),
        DataTag("coffee", "food", 160_000_000, 420_000, 380_000),
        DataTag("fitness", "fitness", 520_000_000, 1_200_000, 1_100_000),
        DataTag("gym", "fitness", 230_000_000, 640_000, 520_000),
        DataTag("workout", "fitness", 200_000_000, 500_000, 470_000),
        DataTag("fitnessmotivation", "fitness", 110_000_000, 230_000, 260_000),
        DataTag("health", "fitness", 130_000_000, 300_000, 290_000),
        DataTag("yoga", "fitness", 100_000_000, 260_000, 200_000),
        DataTag("fashion", "fashion", 1_100_000_000, 2_500_000, 2_600_000),
        DataTag("style", "fashion", 620_000_000, 1_300_000, 1_250_000),
        DataTag("ootd", "fashion", 440_000_000, 900_000, 980_000),
        DataTag("outfit", "fashion", 150_000_000, 420_000, 330_000),
        DataTag("streetstyle", "fashion", 60_000_000, 150_000, 120_000),
        DataTag("photography", "photo", 1_000_000_000, 2_200_000, 2_100_000),
        DataTag("photooftheday", "photo", 1_000_000_000, 1_900_000, 2_000_000),
        DataTag("nature", "photo", 800_000_000, 1_800_000, 1_600_000),
        DataTag("sunset", "photo", 330_000_000, 760_000, 690_000),
        DataTag("landscape", "photo", 180_000_000, 390_000, 380_000),
        DataTag("dog", "pets", 330_000_000, 700_000, 650_000),
        DataTag("cat", "pets", 290_000_000, 720_000, 600_000),
        DataTag("puppy", "pets", 140_000_000, 330_000, 300_000),
        DataTag("petsofinstagram", "pets", 110_000_000, 260_000, 250_000),
    )

    /** Tags the platforms hide or limit; they are not part of [tags]. */
    val bannedTags = listOf(
        "followforfollow", "like4like", "likeforlike", "f4f", "followback", "alone", "snapchat", "boho",
        "petite", "beautyblogger", "curvygirls", "kickoff",
    )

    val collections = listOf(
        DataCollection(listOf("travel", "wanderlust", "travelgram", "adventure"), 5_400, 1_200, 20_400),
        DataCollection(listOf("beach", "vacation", "sunset", "travel"), 4_100, 900, 20_420),
        DataCollection(listOf("roadtrip", "adventure", "nature", "landscape"), 1_800, 650, 20_430),
        DataCollection(listOf("food", "foodie", "instafood", "yummy"), 6_200, 1_500, 20_380),
        DataCollection(listOf("homemade", "vegan", "food", "health"), 2_300, 880, 20_425),
        DataCollection(listOf("coffee", "foodie", "photooftheday"), 1_500, 400, 20_431),
        DataCollection(listOf("fitness", "gym", "workout", "fitnessmotivation"), 7_000, 2_100, 20_390),
        DataCollection(listOf("yoga", "health", "fitness", "nature"), 2_600, 1_000, 20_428),
        DataCollection(listOf("fashion", "style", "ootd", "outfit"), 8_100, 2_400, 20_370),
        DataCollection(listOf("streetstyle", "outfit", "photography"), 1_200, 300, 20_433),
        DataCollection(listOf("photography", "photooftheday", "nature", "sunset"), 5_900, 1_700, 20_395),
        DataCollection(listOf("dog", "puppy", "petsofinstagram"), 4_800, 1_300, 20_410),
        DataCollection(listOf("cat", "petsofinstagram", "photooftheday"), 3_900, 1_100, 20_429),
    )
}
