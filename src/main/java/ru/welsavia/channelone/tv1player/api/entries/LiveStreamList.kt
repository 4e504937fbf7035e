/*
 * Gson fills this model from the streams answer. Because items is an array, equals and hashCode
 * are written by hand so that they compare its contents; a data class would compare only the
 * identity of the arrays.
 */
package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the streams API answer. CHANNEL_ONE answers fill items, CTC answers fill the hls,
 * mpd and mpdp lists. Deltas are in seconds.
 */
data class LiveStreamList(
    @SerializedName("items")
    val items: Array<Item?>?,

    @SerializedName("hls")
    val hls: List<String?>?,

    @SerializedName("mpd")
    val mpd: List<String?>?,

    @SerializedName("mpdp")
    val mpdp: List<String?>?,

    @SerializedName("geo")
    val geo: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("hls_timestamp_delta")
    val hlsTimeStampDelta: Long?,

    @SerializedName("dash_timestamp_delta")
    val dashTimeStampDelta: Long?,

    @SerializedName("client_timezone_delta")
    val clientTimezoneDelta: Long?
) {

    /**
     * One stream entry; any of its three URLs may be null.
     */
    data class Item(
        @SerializedName("hls")
        val hls: String?,

        @SerializedName("mpd")
        val mpd: String?,

        @SerializedName("mpdp")
        val mpdp: String?
    )

    /**
     * Two null item arrays are equal, but a null one and a non-null one are not. Two arrays are
     * equal when contentEquals finds equal Items in the same order, and the other fields use plain
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveStreamList) return false
        if (items != null) {
            if (other.items == null || !items.contentEquals(other.items)) return false
        } else if (other.items != null) return false
        return hls == other.hls && mpd == other.mpd && mpdp == other.mpdp &&
                geo == other.geo && country == other.country &&
                hlsTimeStampDelta == other.hlsTimeStampDelta &&
                dashTimeStampDelta == other.dashTimeStampDelta &&
                clientTimezoneDelta == other.clientTimezoneDelta
    }

    /**
     * Mixes each field in with the factor 31, in the order equals checks them and with 0 for null,
     * so equal lists give equal hashes; contentHashCode makes arrays with equal Items hash alike.
     */
    override fun hashCode(): Int {
        var result = items?.contentHashCode() ?: 0
        result = 31 * result + (hls?.hashCode() ?: 0)
        result = 31 * result + (mpd?.hashCode() ?: 0)
        result = 31 * result + (mpdp?.hashCode() ?: 0)
        result = 31 * result + (geo?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (hlsTimeStampDelta?.hashCode() ?: 0)
        result = 31 * result + (dashTimeStampDelta?.hashCode() ?: 0)
        result = 31 * result + (clientTimezoneDelta?.hashCode() ?: 0)
        return result
    }
}
