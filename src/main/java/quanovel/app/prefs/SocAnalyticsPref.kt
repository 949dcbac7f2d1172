/*
 * Keeps analytics state in the private "soc_analytics" preferences. Instances come only from
 * create, which stamps the first start once. The install referrer is either saved through IRSave
 * or counted as a failed try through IRFailed, and needsToInitializeIR stops asking after a save
 * or after three failures. Logged transaction ids build up in one string set that
 * isTransactionLogged checks.
 */
package quanovel.app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import quanovel.app.models.IRDataModel

/**
 * What the analytics library keeps between starts: the install referrer (read once; given up
 * after three failed tries), the time of the first start, and the transactions already logged.
 */
class SocAnalyticsPref private constructor(private val prefs: SharedPreferences) {

    companion object {
        private const val MAX_IR_TRIES = 3

        fun create(context: Context): SocAnalyticsPref {
            val prefs = context.getSharedPreferences("soc_analytics", Context.MODE_PRIVATE)
            // The contains check keeps the first stamp, so later starts never overwrite it.
            if (!prefs.contains("firstInitTime")) {
                prefs.edit().putLong("firstInitTime", System.currentTimeMillis()).apply()
            }
            return SocAnalyticsPref(prefs)
        }
    }

    /**
     * True while nothing is saved and fewer than three tries have failed: irFailures 2 gives true,
     * 3 gives false.
     */
    fun needsToInitializeIR(): Boolean =
        !prefs.getBoolean("irSaved", false) && prefs.getInt("irFailures", 0) < MAX_IR_TRIES

    /** Stores the utm parameters of the referrer, e.g. "utm_source=google&utm_medium=cpc". */
    fun IRSave(client: InstallReferrerClient) {
        // The leading "?" turns the raw referrer into a query Uri that getQueryParameter can read.
        // A null referrer gives an empty query, so every value is null.
        val referrer = Uri.parse("?" + client.installReferrer.installReferrer.orEmpty())
        prefs.edit().apply {
            for (key in listOf("utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content")) {
                // A key missing from the referrer stores null, which removes that key from the
                // preferences.
                putString(key, referrer.getQueryParameter(key))
            }
            putBoolean("irSaved", true)
        }.apply()
    }

    fun IRFailed() {
        prefs.edit().putInt("irFailures", prefs.getInt("irFailures", 0) + 1).apply()
    }

    fun getIRData(): IRDataModel? {
        // Null until IRSave has run, so "not read yet" differs from "read but with no utm values".
        if (!prefs.getBoolean("irSaved", false)) return null
        return IRDataModel(
            prefs.getString("utm_source", null),
            prefs.getString("utm_medium", null),
            prefs.getString("utm_campaign", null),
            prefs.getString("utm_term", null),
            prefs.getString("utm_content", null)
        )
    }

    fun getFirstInitTime(): Long = prefs.getLong("firstInitTime", 0L)

    fun isTransactionLogged(transactionId: String): Boolean =
        prefs.getStringSet("loggedTransactions", emptySet())!!.contains(transactionId)

    fun transactionLogged(transactionId: String) {
        // The plus builds a new set, so the one returned by getStringSet is not changed in place.
        // A duplicate id leaves the set as it was.
        val logged = prefs.getStringSet("loggedTransactions", emptySet())!! + transactionId
        prefs.edit().putStringSet("loggedTransactions", logged).apply()
    }
}
