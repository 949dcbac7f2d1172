package app.tls2

import app.tls.SocketPlatform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

public abstract class ChainCleaner internal constructor() {
  /** Returns the cleaned certificate chain for [hostname], built from [chain]. */
  public abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

  public companion object {
    public fun create(trustManager: X509TrustManager): ChainCleaner {
      // The concrete cleaner comes from the current SocketPlatform, so behavior depends on the
      // running platform.
      return SocketPlatform.get().buildCertificateChainCleaner(trustManager)
    }
  }
}
