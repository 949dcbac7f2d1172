/*
 * A suspending lookup by transaction id, so callers need a coroutine.
 */
package quanovel.app

/** Tells whether a purchase event was already logged elsewhere (e.g. by the server). */
interface CheckEventLoggedProvider {
    suspend fun isEventLogged(transactionId: String): Boolean
}
