/*
 * Applies a newer remote quotes update to the database and records its version so the update runs
 * once.
 */
package lanrozo.app.static

import android.content.Context
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.Quotes
import lanrozo.app.util.RemoteConfigParam

/**
 * Applies the remote "quotes" update to the quotes table once per version.
 */
object QuoteUtils {

    private const val VERSION_KEY = "remoteQuotesVersion"

    private val prefs get() = App.instance.getSharedPreferences("quote_utils", Context.MODE_PRIVATE)

    suspend fun processQuoteRemote() {
        val remote = RemoteConfigParam.QuotesParam.readValue()
        // Nothing stored counts as 0, so a remote version of 0 or below never applies.
        if (remote.version <= prefs.getInt(VERSION_KEY, 0)) return
        val dao = App.instance.database.quoteDao()
        dao.deleteByIds(remote.removeCategories, remote.removeTypes)
        dao.insertQuotes(remote.data.map { Quotes(it.quote, it.author, it.genre) })
        // Stored only after both database calls return, so a failure leaves the update to be
        // retried.
        prefs.edit().putInt(VERSION_KEY, remote.version).apply()
    }
}
