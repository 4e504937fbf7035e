package tv.alnera.vitrinaevents.valvoroAnalytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tracking config of a channel: heartbeat period, how often failed ad tracking is reported, and
 * the URL templates per event.
 */
@JsonClass(generateAdapter = true)
data class TrackingDto(
    @Json(name = "heartbeat_period_sec") val heartbeatPeriod: Long,
    @Json(name = "ad_tracking_failed_sending_frequency") val adTrackingFailedSendingFrequency: Long? = null,
    @Json(name = "events") val events: EventsDto
)
