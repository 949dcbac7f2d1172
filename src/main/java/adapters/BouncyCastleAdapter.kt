/*
 * Configures ALPN on BouncyCastle JSSE sockets entirely through reflection, so the library is
 * needed only at run time. The factory loads the socket class by name and gives an adapter only
 * for sockets of that class. configureTls edits the socket's parameters, and selectProtocol reads
 * back the agreed name.
 */
package adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Sockets of the BouncyCastle JSSE provider (org.bouncycastle.jsse.BCSSLSocket). */
class BouncyCastleAdapter private constructor(private val socketType: Class<*>) : SocketAdapter {

    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketType.isInstance(sslSocket)

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // The object from getParameters receives the ALPN list and is then passed back through
        // setParameters, so the socket takes the change.
        val getParameters = socketType.getMethod("getParameters")
        val parameters = getParameters.invoke(sslSocket)
        getParameters.returnType.getMethod("setApplicationProtocols", Array<String>::class.java)
            .invoke(parameters, alpnProtocolNames(protocols).toTypedArray())
        socketType.getMethod("setParameters", getParameters.returnType).invoke(sslSocket, parameters)
    }

    /**
     * An empty name is turned into null, so callers only need to test for null.
     */
    override fun selectProtocol(sslSocket: SSLSocket): String? =
        (socketType.getMethod("getApplicationProtocol").invoke(sslSocket) as String?)?.ifEmpty { null }

    companion object {
        /** Makes adapters while the BouncyCastle JSSE provider is present. */
        fun factory() = SocketAdapterWrapper.Factory { sslSocket ->
            runCatching { BouncyCastleAdapter(Class.forName("org.bouncycastle.jsse.BCSSLSocket")) }.getOrNull()
                ?.takeIf { it.matchesSocket(sslSocket) }
        }
    }
}
