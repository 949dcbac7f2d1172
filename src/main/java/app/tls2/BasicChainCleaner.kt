/*
 * Walks upward from the first certificate. Each round asks the issuer finder for a trusted CA that
 * signed the current top certificate, and otherwise takes a signer from the rest of the presented
 * chain. For a leaf followed by an intermediate, round one adds the intermediate, and round two
 * finds a self-signed root and returns leaf, intermediate, root.
 */
package app.tls2

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Keeps only the certificates on the path from the server's certificate up to a trusted CA, in
 * signing order; fails when the path reaches no trusted CA.
 */
internal class BasicChainCleaner(private val issuerFinder: IssuerFinder) : ChainCleaner() {

    override fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate> {
        val unused = ArrayDeque(chain)
        // The first entry is the server's certificate and always leads the result; an empty chain
        // makes removeFirst throw.
        val result = mutableListOf(unused.removeFirst())
        var trustedFound = false
        repeat(MAX_SIGNERS) {
            val toVerify = result.last() as X509Certificate
            val trustedCa = issuerFinder.findVerifiedIssuer(toVerify)
            if (trustedCa != null) {
                if (result.size > 1 || toVerify != trustedCa) result.add(trustedCa)
                // A self-signed CA ends the path; otherwise its own signer is looked for next.
                if (isSignedBy(trustedCa, trustedCa)) return result
                trustedFound = true
                return@repeat
            }
            val signer = unused.firstOrNull { isSignedBy(toVerify, it as X509Certificate) }
            if (signer == null) {
                if (trustedFound) return result
                throw SSLPeerUnverifiedException("No trusted certificate signed ${toVerify.subjectX500Principal}")
            }
            unused.remove(signer)
            result.add(signer)
        }
        throw SSLPeerUnverifiedException("Certificate chain too long: ${result.size}")
    }

    private fun isSignedBy(cert: X509Certificate, signer: X509Certificate): Boolean =
        cert.issuerX500Principal == signer.subjectX500Principal &&
            runCatching { cert.verify(signer.publicKey) }.isSuccess

    private companion object {
        const val MAX_SIGNERS = 9
    }
}
