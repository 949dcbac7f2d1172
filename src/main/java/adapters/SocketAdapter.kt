/*
 * Contract shared by every TLS provider adapter: check the runtime, claim a socket, set its TLS
 * extensions and read back the agreed protocol. The helper below turns okhttp3 protocols into the
 * ALPN names that all adapters send.
 */
package adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Sets up TLS extensions on the sockets of one TLS provider. */
interface SocketAdapter {

    fun isSupported(): Boolean

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    /** The protocol the handshake agreed on through ALPN, or null if none. */
    fun selectProtocol(sslSocket: SSLSocket): String?
}

/** ALPN names of the protocols; HTTP/1.0 has none. */
internal fun alpnProtocolNames(protocols: List<Protocol>): List<String> =
    protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
