/*
 * The kind of network the device is on, as the statistics and fingerprint requests name it.
 */
package alnera.ru.ctv.Others

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkManager {

    /**
     * string is the name the statistics and fingerprint requests send for each kind of connection.
     */
    enum class ConnectionType(val string: String) {
        WIFI("wifi"),
        ETHERNET("ethernet"),
        MOBILE("mobile"),
        NONE("none"),
    }

    @JvmStatic
    fun getType(context: Context): ConnectionType {
        // If the connectivity service is missing, or there is no active network or capabilities,
        // the result is NONE.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectionType.NONE
        // The transports are checked in this order, so a network that reports both Wi-Fi and
        // cellular counts as WIFI; a network with none of the three listed transports gives NONE.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
            else -> ConnectionType.NONE
        }
    }
}
