/*
 * Header helpers for API requests.
 */
package alnera.ru

/**
 * The key of headers that equals key when case is ignored, as it is written in the map; null when
 * there is none.
 */
fun findWithKeyCaseInsensitive(headers: Map<String, String>, key: String): String? =
    headers.keys.firstOrNull { it.equals(key, ignoreCase = true) }
