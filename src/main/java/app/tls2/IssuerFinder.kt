package app.tls2

import java.security.cert.X509Certificate

/** Finds the certificate that issued a given certificate. */
public fun interface IssuerFinder {
  /** Returns the certificate whose public key verifies [cert]'s signature, or null if none does. */
  public fun findVerifiedIssuer(cert: X509Certificate): X509Certificate?
}
