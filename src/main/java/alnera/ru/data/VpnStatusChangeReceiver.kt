/*
 * Tells whether the device's traffic goes through a VPN, now and as it changes.
 */
package alnera.ru.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The state is read from the active network's capabilities, so the result follows whichever
 * network is the current default.
 */
class VpnStatusChangeReceiver(private val context: Context) {

    /**
     * A getter, so the system service is looked up again on each access; the as? cast yields null
     * when the service is not a ConnectivityManager, and callers treat that as "no VPN".
     */
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Returns false when there is no manager, no active network or no capabilities for it;
     * otherwise true only if the active network carries the VPN transport.
     */
    fun isVpnConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** Emits the current VPN state first, then every change. */
    val vpnConnectStatus: Flow<Boolean> = callbackFlow {
        // Sent before the callback is registered, so a new collector gets a value at once; the
        // distinctUntilChanged below drops repeats, such as this value followed by an equal one
        // from the first callback.
        trySend(isVpnConnected())
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // The state is recomputed from the active network rather than from the callback's
                // arguments.
                trySend(isVpnConnected())
            }

            override fun onLost(network: Network) {
                trySend(isVpnConnected())
            }
        }
        // Read once, so the same manager instance that registers the callback also unregisters it.
        val manager = connectivityManager
        manager?.registerDefaultNetworkCallback(callback)
        // Keeps the flow open until the collector cancels; only then is the callback removed.
        awaitClose { manager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
