/*
 * Configures the platform's built-in OpenSSL sockets through reflection on
 * com.android.org.conscrypt.OpenSSLSocketImpl, calling instance methods on the socket itself. ALPN
 * goes in as raw wire bytes, and the selected protocol comes back as bytes. The factory returns
 * null where that class can't be loaded or the socket is of another class.
 */
package adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** The platform's OpenSSL sockets (com.android.org.conscrypt), set up through their own methods. */
class OpenSslAdapter private constructor(private val socketClass: Class<*>) : SocketAdapter {

    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketClass.isInstance(sslSocket)

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        socketClass.getMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType).invoke(sslSocket, true)
        if (hostname != null) {
            socketClass.getMethod("setHostname", String::class.java).invoke(sslSocket, hostname)
        }
        // The wire form of the ALPN list: each name after a byte holding its length.
        val names = alpnProtocolNames(protocols).flatMap { listOf(it.length.toByte()) + it.toByteArray().toList() }
        // For h2 and http/1.1 the bytes are 2, h, 2, 8, h, t, t, p, /, 1, ., 1; each length has to
        // fit in one byte.
        socketClass.getMethod("setAlpnProtocols", ByteArray::class.java).invoke(sslSocket, names.toByteArray())
    }

    /**
     * The bytes are decoded as UTF-8, and a null result stays null.
     */
    override fun selectProtocol(sslSocket: SSLSocket): String? =
        (socketClass.getMethod("getAlpnSelectedProtocol").invoke(sslSocket) as ByteArray?)?.toString(Charsets.UTF_8)

    companion object {
        /** Makes adapters on Android, whose own TLS provider these sockets come from. */
        fun factory() = SocketAdapterWrapper.Factory { sslSocket ->
            runCatching { OpenSslAdapter(Class.forName("com.android.org.conscrypt.OpenSSLSocketImpl")) }.getOrNull()
                ?.takeIf { it.matchesSocket(sslSocket) }
        }
    }
}
