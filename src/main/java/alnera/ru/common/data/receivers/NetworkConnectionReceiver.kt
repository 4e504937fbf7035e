/*
 * Tells whether the device has a working network connection, now and as it changes.
 */
package alnera.ru.common.data.receivers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * isConnected gives a one-off answer, and connectionStatus keeps a collector updated.
 */
class NetworkConnectionReceiver @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * The service is looked up again on every read. When it is unavailable the value is null,
     * isConnected reports false and no callback is registered.
     */
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // A network counts as connected when it declares the internet capability. With no active
        // network the capabilities are null and the result is false.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Emits the current state first, then every change. */
    val connectionStatus: Flow<Boolean> = callbackFlow {
        // The current state is sent before the callback is registered, so a collector gets a value
        // even if nothing changes afterwards.
        trySend(isConnected())
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Instead of sending false, onLost checks again, so the value reflects whichever
                // network is active at that moment.
                trySend(isConnected())
            }
        }
        val manager = connectivityManager
        manager?.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the flow open while it is collected and unregisters the callback when
        // collection ends. distinctUntilChanged then merges repeats, so an initial true followed
        // by onAvailable's true yields one true.
        awaitClose { manager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
