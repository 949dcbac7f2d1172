/*
 * Groups CA certificates by subject name once, at construction. It then answers issuer lookups by
 * taking the candidates filed under a certificate's issuer name and returning the first whose
 * public key verifies its signature.
 */
package app.tls2

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Indexes CA certificates by subject and finds the one whose public key verifies a certificate's
 * signature.
 */
internal class BasicIssuerFinder(vararg caCerts: X509Certificate) : IssuerFinder {
  private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

  init {
    val map = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
    for (caCert in caCerts) {
      // Several CAs may share a subject, so each name maps to a set; mutableSetOf keeps insertion
      // order, so the earliest-given matching CA wins.
      map.getOrPut(caCert.subjectX500Principal) { mutableSetOf() } += caCert
    }
    certificatesByIssuer = map
  }

  override fun findVerifiedIssuer(cert: X509Certificate): X509Certificate? {
    val issuer = cert.issuerX500Principal

    return certificatesByIssuer[issuer]
        ?.firstOrNull { candidate ->
          try {
            cert.verify(candidate.publicKey)
            true
          } catch (_: Exception) {
            false
          }
        }
  }

  override fun equals(other: Any?): Boolean =
      other === this || other is BasicIssuerFinder && other.certificatesByIssuer == certificatesByIssuer

  override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
