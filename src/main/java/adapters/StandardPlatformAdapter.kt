/*
 * Configures the platform's own sockets through the public android.net.ssl.SSLSockets API and
 * SSLParameters, with no reflection.
 */
package adapters

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import app.tls.SocketPlatform
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** The platform's own sockets through the public TLS API of Android 10 and later. */
@SuppressLint("NewApi")
class StandardPlatformAdapter : SocketAdapter {

    /**
     * This is true only on Android at API level 29 or higher, which is why the NewApi lint warning
     * can be suppressed.
     */
    override fun isSupported(): Boolean = SocketPlatform.isAndroid() && Build.VERSION.SDK_INT >= 29

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        SSLSockets.setUseSessionTickets(sslSocket, true)
        val parameters = sslSocket.sslParameters
        // The changed parameters are written back through the setter, so the socket takes the new
        // ALPN list.
        parameters.applicationProtocols = alpnProtocolNames(protocols).toTypedArray()
        sslSocket.sslParameters = parameters
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol?.ifEmpty { null }

    companion object {
        /**
         * This always returns an adapter, so checking isSupported is left to the caller.
         */
        fun buildIfSupported(): SocketAdapter = StandardPlatformAdapter()
    }
}
