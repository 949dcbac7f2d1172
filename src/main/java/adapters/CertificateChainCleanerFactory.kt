/*
 * Builds a chain cleaner on Android's X509TrustManagerExtensions, which checks a server chain with
 * the hostname in view. buildIfSupported returns null when the trust manager can't be wrapped.
 */
package adapters

import android.net.http.X509TrustManagerExtensions
import app.tls2.ChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/** Chain cleaning by the platform's host-aware trust check, where the trust manager offers one. */
object CertificateChainCleanerFactory {

    fun buildIfSupported(trustManager: X509TrustManager): ChainCleaner? =
        try {
            // The X509TrustManagerExtensions constructor throws IllegalArgumentException for trust
            // managers it can't wrap; returning null lets the caller fall back.
            AndroidChainCleaner(X509TrustManagerExtensions(trustManager))
        } catch (_: IllegalArgumentException) {
            null
        }

    private class AndroidChainCleaner(private val extensions: X509TrustManagerExtensions) : ChainCleaner() {

        override fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate> =
            try {
                // Every entry must be an X509Certificate or the cast fails, and RSA is passed as
                // the auth type.
                extensions.checkServerTrusted(chain.map { it as X509Certificate }.toTypedArray(), "RSA", hostname)
            } catch (e: CertificateException) {
                // The cause is kept, so the platform's own reason is not lost.
                throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
            }
    }
}
