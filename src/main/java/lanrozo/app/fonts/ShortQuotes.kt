/*
 * Merges the bundled captions with remote ones and filters them by search text. Both functions
 * return new lists and keep the input order, with bundled captions ahead of remote ones.
 */
package lanrozo.app.fonts

import lanrozo.app.models.ShortQuoteModel
import lanrozo.app.util.RemoteConfigParam

private val bundledShortQuotes = listOf(
    ShortQuoteModel("Good vibes only", "Happy"),
    ShortQuoteModel("Smile, it's free therapy", "Happy"),
    ShortQuoteModel("Happiness looks good on me", "Happy"),
    ShortQuoteModel("You had me at hello", "Love"),
    ShortQuoteModel("Love is in the air", "Love"),
    ShortQuoteModel("Together is my favourite place", "Love"),
    ShortQuoteModel("Wander often, wonder always", "Travel"),
    ShortQuoteModel("Collect moments, not things", "Travel"),
    ShortQuoteModel("Take only pictures, leave only footprints", "Travel"),
    ShortQuoteModel("Dream big, work hard", "Motivation"),
    ShortQuoteModel("Progress, not perfection", "Motivation"),
    ShortQuoteModel("Stay hungry, stay humble", "Motivation"),
    ShortQuoteModel("Coffee first, questions later", "Funny"),
    ShortQuoteModel("I'm not lazy, I'm on energy saving mode", "Funny"),
    ShortQuoteModel("Friends make the best memories", "Friends"),
    ShortQuoteModel("Good friends, good times", "Friends")
)

/**
 * The short captions: the bundled ones plus the remote "shortQuotes" data, without the captions it removes.
 */
fun loadShortQuotes(): List<ShortQuoteModel> {
    val remote = RemoteConfigParam.ShortQuotesParam.readValue()
    val removed = remote.removeData.toSet()
    // distinct compares caption and category together, so one caption under two categories stays
    // twice. Removal matches the caption alone and drops every copy of it.
    return (bundledShortQuotes + remote.data).distinct().filter { it.caption !in removed }
}

/**
 * Captions whose text or category contains the query, ignoring case.
 */
fun searchShortQuotes(query: String, quotes: List<ShortQuoteModel>): List<ShortQuoteModel> {
    // Only the query is trimmed. A blank query becomes empty and matches every caption, since
    // every string contains the empty string.
    val text = query.trim()
    return quotes.filter { it.caption.contains(text, true) || it.category.contains(text, true) }
}
