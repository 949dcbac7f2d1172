/*
 * Configures TLS sockets by handing each socket to the first supported adapter that claims it,
 * with the NetworkSecurityPolicy deciding whether cleartext is allowed. The platform is offered
 * only on Android at SDK 29 or above.
 */
package app.tls

import android.os.Build
import android.security.NetworkSecurityPolicy

import app.tls2.ChainCleaner

import adapters.CertificateChainCleanerFactory
import adapters.BouncyCastleAdapter
import adapters.ConscryptAdapter
import adapters.OpenSslAdapter
import adapters.SocketAdapterWrapper
import adapters.StandardPlatformAdapter

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import okhttp3.Protocol

internal class AndroidSocketPlatform : SocketPlatform() {

	/**
	 * List order sets priority: the standard adapter is tried first, then Conscrypt, OpenSSL and
	 * BouncyCastle. Adapters that report no support are removed once, at construction.
	 */
	private val socketAdapters = listOf(
		StandardPlatformAdapter.buildIfSupported(),
		SocketAdapterWrapper(ConscryptAdapter.factory()),
		SocketAdapterWrapper(OpenSslAdapter.factory()),
		SocketAdapterWrapper(BouncyCastleAdapter.factory())
	).filter { it.isSupported() }

	/**
	 * Falls back to the parent's cleaner when the factory returns null.
	 */
	override fun buildCertificateChainCleaner(trustManager: X509TrustManager): ChainCleaner =
		CertificateChainCleanerFactory.buildIfSupported(trustManager)
			?: super.buildCertificateChainCleaner(trustManager)

	override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {

		// When no adapter matches, the socket is left unconfigured and nothing is thrown.
		socketAdapters
			.firstOrNull { it.matchesSocket(sslSocket) }
			?.configureTls(sslSocket, hostname, protocols)
	}

	/**
	 * Returns null when no adapter matches the socket.
	 */
	override fun selectProtocol(sslSocket: SSLSocket): String? =
		socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.selectProtocol(sslSocket)

	override fun isCleartextPermitted(hostname: String): Boolean =
		NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

	companion object {

		// Computed once, when the companion is initialized.
		private val alpnSupported = SocketPlatform.isAndroid() && Build.VERSION.SDK_INT >= 29

		fun buildIfSupported(): SocketPlatform? =
			if (isPlatformAvailable()) AndroidSocketPlatform() else null

		fun isPlatformAvailable(): Boolean =
			alpnSupported
	}
}
