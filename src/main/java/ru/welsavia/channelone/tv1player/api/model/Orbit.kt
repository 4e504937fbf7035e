/*
 * Describes an orbit's endpoints and region data with non-null values, which OrbitMapper fills
 * with empty strings or lists when the API omits them. Equality covers all nine properties and
 * hashCode combines the same nine, so two orbits mapped from identical API data are equal.
 */
package ru.welsavia.channelone.tv1player.api.model

class Orbit(
    val restrictionsApiUrl: String,
    val timezones: List<String>,
    val regionIsoCode: List<String>,
    val geoNameIds: List<Int>,
    val adInjectionsUrl: String,
    val epgApiUrl: String,
    val streamsApiUrl: String,
    val title: String,
    val tnsHeartbeatUrl: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Orbit) return false

        if (restrictionsApiUrl != other.restrictionsApiUrl) return false
        // Lists compare in order, so the same timezones in a different order make two orbits
        // unequal.
        if (timezones != other.timezones) return false
        if (regionIsoCode != other.regionIsoCode) return false
        if (geoNameIds != other.geoNameIds) return false
        if (adInjectionsUrl != other.adInjectionsUrl) return false
        if (epgApiUrl != other.epgApiUrl) return false
        if (streamsApiUrl != other.streamsApiUrl) return false
        if (title != other.title) return false
        if (tnsHeartbeatUrl != other.tnsHeartbeatUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next hash, and Int overflow simply wraps
        // around.
        var result = restrictionsApiUrl.hashCode()
        result = 31 * result + timezones.hashCode()
        result = 31 * result + regionIsoCode.hashCode()
        result = 31 * result + geoNameIds.hashCode()
        result = 31 * result + adInjectionsUrl.hashCode()
        result = 31 * result + epgApiUrl.hashCode()
        result = 31 * result + streamsApiUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + tnsHeartbeatUrl.hashCode()
        return result
    }

    /**
     * Prints every property, so the output includes all endpoint URLs.
     */
    override fun toString(): String {
        return "Orbit(" +
                "restrictionsApiUrl=$restrictionsApiUrl, " +
                "timezones=$timezones, " +
                "regionIsoCode=$regionIsoCode, " +
                "geoNameIds=$geoNameIds, " +
                "adInjectionsUrl=$adInjectionsUrl, " +
                "epgApiUrl=$epgApiUrl, " +
                "streamsApiUrl=$streamsApiUrl, " +
                "title=$title, " +
                "tnsHeartbeatUrl=$tnsHeartbeatUrl" +
                ")"
    }
}
