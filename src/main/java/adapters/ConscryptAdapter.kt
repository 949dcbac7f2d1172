/*
 * Sets session tickets, hostname and ALPN on Conscrypt sockets by calling the static methods of
 * org.conscrypt.Conscrypt through reflection, so the library is only needed at run time. The
 * factory loads that class by name and gives an adapter only when Conscrypt reports the socket as
 * its own. Every call passes null as the receiver because the methods are static.
 */
package adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Sockets of the Conscrypt library, set up through its static org.conscrypt.Conscrypt API. */
class ConscryptAdapter private constructor(private val conscrypt: Class<*>) : SocketAdapter {

    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        conscrypt.getMethod("isConscrypt", SSLSocket::class.java).invoke(null, sslSocket) as Boolean

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        conscrypt.getMethod("setUseSessionTickets", SSLSocket::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, sslSocket, true)
        // The hostname is set only when one is given; with null, no setHostname call is made.
        if (hostname != null) {
            conscrypt.getMethod("setHostname", SSLSocket::class.java, String::class.java).invoke(null, sslSocket, hostname)
        }
        conscrypt.getMethod("setApplicationProtocols", SSLSocket::class.java, Array<String>::class.java)
            .invoke(null, sslSocket, alpnProtocolNames(protocols).toTypedArray())
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? =
        conscrypt.getMethod("getApplicationProtocol", SSLSocket::class.java).invoke(null, sslSocket) as String?

    companion object {
        /** Makes adapters while the Conscrypt library is present. */
        fun factory() = SocketAdapterWrapper.Factory { sslSocket ->
            runCatching { ConscryptAdapter(Class.forName("org.conscrypt.Conscrypt")) }.getOrNull()
                ?.takeIf { it.matchesSocket(sslSocket) }
        }
    }
}
