/*
 * Checks which certificate chain cleaner AndroidSocketPlatform builds for a given trust manager. A
 * trust manager from the platform's default factory must not get the BasicChainCleaner, while a
 * plain X509TrustManager must fall back to it.
 */
package app.tls

import app.tls2.BasicChainCleaner
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidSocketPlatformTest {

    @Test
    fun platformCleansThroughTheHostAwareCheckWhereTheTrustManagerHasOne() {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The cast picks the KeyStore overload of init; with a null store, JSSE loads the default
        // trust store.
        factory.init(null as KeyStore?)
        val platformTrustManager = factory.trustManagers.first() as X509TrustManager
        // This trust manager accepts everything; only its type matters here, because it has no
        // host-aware check.
        val plainTrustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        val platform = AndroidSocketPlatform()
        // Per the test name, the platform trust manager is cleaned through its host-aware check,
        // so the cleaner is not the basic one.
        assertFalse(platform.buildCertificateChainCleaner(platformTrustManager) is BasicChainCleaner)
        assertTrue(platform.buildCertificateChainCleaner(plainTrustManager) is BasicChainCleaner)
    }
}
