/*
 * Holds the URL set for a live stream: single and list forms for the main, ad and HLS endpoints,
 * plus format, proxy, EPG, ad schedule and ad restrictions addresses. Instances compare by value
 * over all eleven properties, and hashCode folds the same eleven in the same order, so equal
 * instances hash alike.
 */
package ru.welsavia.channelone.tv1player.api.model

import ru.welsavia.channelone.tv1player.api.entries.ApiFormat

class LiveStreamApiDataSource(
        val apiUrl: String,
        val apiUrls: List<String>,
        val apiAdUrl: String,
        val apiAdUrls: List<String>,
        val apiHlsUrl: String,
        val apiHlsUrls: List<String>,
        val apiFormat: ApiFormat?,
        val proxyTypeUrls: List<String>?,
        val epgUrl: String,
        val adInjectionsScheduleUrl: String?,
        val adRestrictionsApiUrl: String
) {

    /**
     * A property added to the constructor must also be added here, in hashCode and in toString, or
     * instances that differ only in it would compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveStreamApiDataSource) return false

        if (apiUrl != other.apiUrl) return false
        // List equality is element by element in order, so [a, b] and [b, a] differ.
        if (apiUrls != other.apiUrls) return false
        if (apiAdUrl != other.apiAdUrl) return false
        if (apiAdUrls != other.apiAdUrls) return false
        if (apiHlsUrl != other.apiHlsUrl) return false
        if (apiHlsUrls != other.apiHlsUrls) return false
        if (apiFormat != other.apiFormat) return false
        if (proxyTypeUrls != other.proxyTypeUrls) return false
        if (epgUrl != other.epgUrl) return false
        if (adInjectionsScheduleUrl != other.adInjectionsScheduleUrl) return false
        if (adRestrictionsApiUrl != other.adRestrictionsApiUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apiUrl.hashCode()
        result = 31 * result + apiUrls.hashCode()
        result = 31 * result + apiAdUrl.hashCode()
        result = 31 * result + apiAdUrls.hashCode()
        result = 31 * result + apiHlsUrl.hashCode()
        result = 31 * result + apiHlsUrls.hashCode()
        result = 31 * result + (apiFormat?.hashCode() ?: 0)
        // A null list hashes to 0 while an empty list hashes to 1, and equals likewise treats null
        // and empty proxyTypeUrls as different.
        result = 31 * result + (proxyTypeUrls?.hashCode() ?: 0)
        result = 31 * result + epgUrl.hashCode()
        result = 31 * result + (adInjectionsScheduleUrl?.hashCode() ?: 0)
        result = 31 * result + adRestrictionsApiUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiveStreamApiDataSource(" +
                "apiUrl=$apiUrl, " +
                "apiUrls=$apiUrls, " +
                "apiAdUrl=$apiAdUrl, " +
                "apiAdUrls=$apiAdUrls, " +
                "apiHlsUrl=$apiHlsUrl, " +
                "apiHlsUrls=$apiHlsUrls, " +
                "apiFormat=$apiFormat, " +
                "proxyTypeUrls=$proxyTypeUrls, " +
                "epgUrl=$epgUrl, " +
                "adInjectionsScheduleUrl=$adInjectionsScheduleUrl, " +
                "adRestrictionsApiUrl=$adRestrictionsApiUrl" +
                ")"
    }

}
