/*
 * Looks up a domain's IP address off the calling thread and hands it to the callback; a full
 * address such as "https://host/path" gives its host's. A failed lookup hands back "".
 */
package alnera.ru.common.domain.utils

import java.net.InetAddress
import java.net.URI
import kotlin.concurrent.thread

fun getDomainIp(domain: String, callback: (String) -> Unit) {
    thread {
        val ip = try {
            val host = if (domain.contains("://")) URI(domain).host else domain.substringBefore('/')
            host?.let { InetAddress.getByName(it).hostAddress } ?: ""
        } catch (e: Exception) {
            ""
        }
        callback(ip)
    }
}
