/*
 * Adapts a factory to SocketAdapter, so the provider adapters' factories can be used wherever a
 * single adapter is expected.
 */
package adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Hands each socket to the adapter its factory makes for it; sockets it makes none for are not matched. */
class SocketAdapterWrapper(private val factory: Factory) : SocketAdapter {

    fun interface Factory {
        /** An adapter for the socket, or null when the socket is not of its provider. */
        fun create(sslSocket: SSLSocket): SocketAdapter?
    }

    override fun isSupported(): Boolean = true

    /**
     * The factory is asked again on every call and nothing is cached, so each method repeats the
     * provider's class lookup.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = factory.create(sslSocket) != null

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // A socket with no adapter is left untouched.
        factory.create(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? =
        factory.create(sslSocket)?.selectProtocol(sslSocket)
}
