/*
 * The device's own IP address, taken from its network interfaces; loopback addresses are
 * skipped, and an empty string means none was found.
 */
package alnera.ru.domain.utils

import java.net.Inet4Address
import java.net.NetworkInterface

object Network {

    @JvmStatic
    fun getIPAddress(useIPv4: Boolean): String {
        return try {
            NetworkInterface.getNetworkInterfaces().toList()
                .flatMap { it.inetAddresses.toList() }
                .filter { !it.isLoopbackAddress }
                .firstOrNull { (it is Inet4Address) == useIPv4 }
                ?.hostAddress
                ?.let { if (useIPv4) it else it.substringBefore('%').uppercase() }
                ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
