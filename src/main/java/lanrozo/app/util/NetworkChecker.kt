/*
 * Reports the network as available only when an active network exists and has a Wi-Fi or cellular
 * transport. Other transports, such as Ethernet, count as unavailable, and validated internet
 * access is not checked.
 */
package lanrozo.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import lanrozo.app.App

object NetworkChecker {
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, means false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
