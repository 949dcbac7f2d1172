/*
 * Base TLS platform that does no socket setup, reports no ALPN result and always allows cleartext;
 * subclasses override these. get returns one instance for the whole process, chosen lazily on its
 * first call.
 */
package app.tls

import app.tls2.BasicChainCleaner
import app.tls2.BasicIssuerFinder
import app.tls2.ChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/** TLS features of the running platform; this base form leaves sockets as the JDK made them. */
open class SocketPlatform {

    /** Cleans chains against the CA certificates the trust manager accepts. */
    open fun buildCertificateChainCleaner(trustManager: X509TrustManager): ChainCleaner =
        BasicChainCleaner(BasicIssuerFinder(*trustManager.acceptedIssuers))

    open fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    }

    open fun selectProtocol(sslSocket: SSLSocket): String? = null

    open fun isCleartextPermitted(hostname: String): Boolean = true

    companion object {
        private val platform: SocketPlatform by lazy {
            // AndroidSocketPlatform is used when its builder returns one; otherwise this base
            // class is used.
            AndroidSocketPlatform.buildIfSupported() ?: SocketPlatform()
        }

        fun get(): SocketPlatform = platform

        /**
         * This is true only when the VM reports its name as Dalvik.
         */
        fun isAndroid(): Boolean = System.getProperty("java.vm.name") == "Dalvik"
    }
}
