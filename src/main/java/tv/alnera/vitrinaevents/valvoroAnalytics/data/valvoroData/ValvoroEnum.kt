/*
 * Names the 25 Valvoro events as constants whose key strings match the @Json names of the
 * EventsDto fields, entry for entry and in the same order. A constant can therefore be paired with
 * that event's list of URL templates.
 */
package tv.alnera.vitrinaevents.valvoroAnalytics.data.valvoroData

/**
 * Valvoro events; key is the event's name in the tracking map (the keys of EventsDto).
 */
enum class ValvoroEnum(val key: String) {
    AD_CREATIVE_CLICK("ad_creative_click"),
    AD_CREATIVE_END("ad_creative_end"),
    AD_CREATIVE_SKIP("ad_creative_skip"),
    AD_CREATIVE_START("ad_creative_start"),
    AD_ERROR("ad_error"),
    AD_REQUEST_NO_WRAPPER("ad_request_no_wrapper"),
    AD_SLOT_END("ad_slot_end"),
    CONTENT_END("content_end"),
    ERROR("error"),
    FIRST_PLAY_OR_AD("first_play_or_ad"),
    HEARTBEAT("heartbeat"),
    HEARTBEAT_TNS("heartbeat_tns"),
    PAUSE_START("pause_start"),
    PAUSE_END("pause_end"),
    TVIS_CREATIVE_END("tvis_creative_end"),
    TVIS_CREATIVE_START("tvis_creative_start"),
    TVIS_CREATIVE_EXPANDED("tvis_creative_expanded"),
    TVIS_ERROR("tvis_error"),
    TVIS_REQUEST_NO_WRAPPER("tvis_request_no_wrapper"),
    AD_CREATIVE_LOADED("ad_creative_loaded"),
    AD_CREATIVE_VAST_LOADED("ad_creative_vast_loaded"),
    SOCDEM_ERROR("socdem_error"),
    SOCDEM_LOAD("socdem_load"),
    SOCDEM_REQUEST("socdem_request"),
    /**
     * How often this event is reported is set separately, by adTrackingFailedSendingFrequency in
     * TrackingDto.
     */
    AD_TRACKING_FAILED("ad_tracking_failed")
}
