/*
 * Builds a small PKI in memory and checks ChainCleaner.cleanChain. A root, an intermediate signed
 * by the root and a leaf signed by the intermediate form a path, and an unrelated self-named
 * certificate is added as noise. The trust manager offers only its accepted issuers, so those
 * issuers decide which root anchors the path.
 */
package app.tls2

import java.io.ByteArrayInputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import javax.security.auth.x500.X500Principal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ChainCleanerTest {

    private val rootKeys = keys()
    private val root = certificate("CN=Root", rootKeys, "CN=Root", rootKeys)
    private val intermediateKeys = keys()
    private val intermediate = certificate("CN=Intermediate", intermediateKeys, "CN=Root", rootKeys)
    private val leafKeys = keys()
    private val leaf = certificate("CN=example.test", leafKeys, "CN=Intermediate", intermediateKeys)
    /**
     * Subject and issuer are both CN=Stranger, but it is signed with a different key pair than the
     * one it carries.
     */
    private val stranger = certificate("CN=Stranger", keys(), "CN=Stranger", keys())

    @Test
    fun cleanerOrdersThePathToTheTrustedRootAndDropsTheRest() {
        val cleaner = ChainCleaner.create(trusting(root))
        // The root is missing from the input and is taken from the trusted issuers, and the
        // stranger is dropped because no link leads to it.
        assertEquals(listOf(leaf, intermediate, root), cleaner.cleanChain(listOf(leaf, stranger, intermediate), "example.test"))
    }

    @Test
    fun chainReachingNoTrustedCertificateIsRejected() {
        val cleaner = ChainCleaner.create(trusting(stranger))
        assertThrows(SSLPeerUnverifiedException::class.java) {
            // With only the stranger trusted, the path from the leaf ends at CN=Root, which is not
            // trusted, so cleaning fails.
            cleaner.cleanChain(listOf(leaf, intermediate, root), "example.test")
        }
    }

    /**
     * The checks do nothing, so the cleaner's result depends only on getAcceptedIssuers.
     */
    private fun trusting(vararg cas: X509Certificate) = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf(*cas)
    }

    private fun keys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    /** A version 1 certificate written in DER and signed with SHA256withRSA by the issuer's key. */
    private fun certificate(subject: String, subjectKeys: KeyPair, issuer: String, issuerKeys: KeyPair): X509Certificate {
        val sha256WithRsa = der(0x30, der(0x06, byteArrayOf(42, -122, 72, -122, -9, 13, 1, 1, 11)), der(0x05))
        val validity = der(0x30, der(0x17, "250101000000Z".toByteArray()), der(0x17, "450101000000Z".toByteArray()))
        val tbs = der(
            0x30, der(0x02, byteArrayOf(subject.length.toByte())),
            sha256WithRsa, X500Principal(issuer).encoded, validity, X500Principal(subject).encoded, subjectKeys.public.encoded,
        )
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(issuerKeys.private)
            update(tbs)
            sign()
        }
        // The outer algorithm repeats the inner one, as X.509 requires; the leading 0 in the BIT
        // STRING says no bits are unused.
        val encoded = der(0x30, tbs, sha256WithRsa, der(0x03, byteArrayOf(0) + signature))
        return CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(encoded)) as X509Certificate
    }

    /**
     * Concatenates the parts under one tag. The length uses short form below 128, otherwise 0x81
     * with one byte or 0x82 with two; for example, a 300-byte body gets 0x82 0x01 0x2C. With no
     * parts, der(0x05) gives the NULL encoding 05 00.
     */
    private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { all, part -> all + part }
        val length = when {
            body.size < 0x80 -> byteArrayOf(body.size.toByte())
            body.size < 0x100 -> byteArrayOf(0x81.toByte(), body.size.toByte())
            else -> byteArrayOf(0x82.toByte(), (body.size shr 8).toByte(), body.size.toByte())
        }
        return byteArrayOf(tag.toByte()) + length + body
    }
}
