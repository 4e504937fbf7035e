/*
 * Turns the server's tracking config into a TrackingInfo. The two heartbeat periods are converted
 * from seconds to milliseconds, and each known event name gets one list of URLs.
 */
package ru.welsavia.channelone.tv1player.tracker.internal.model

import ru.welsavia.channelone.tv1player.api.entries.Tracking

object TrackingConfigMapper {

    /**
     * Marks a missing period; a configured 0 still maps to 0 ms, so the two cases stay distinct.
     */
    private const val NO_PERIOD = -1L

    /**
     * A null config gives no URLs and no periods. Event lists lose their null and blank entries.
     */
    fun mapConfigToInfo(tracking: Tracking?): TrackingInfo {
        val events = tracking?.events.orEmpty()
        // Event names missing from the map give an empty list, not null; e.g. entries [url, null,
        // " "] reduce to [url].
        fun urls(eventName: String): List<String> =
            events[eventName].orEmpty().filterNotNull().filter { it.isNotBlank() }

        return TrackingInfo(
            heartbeatPeriodMs = tracking?.heartbeatPeriod?.let { it * 1000 } ?: NO_PERIOD,
            heartbeatTnsPeriodMs = tracking?.heartbeatTnsPeriod?.let { it * 1000 } ?: NO_PERIOD,
            events = TrackingInfo.Events(
                initCompleteTrackingUrls = urls("init_end"),
                adRequestNoWrapperTrackingUrls = urls("ad_request_no_wrapper"),
                creativeEndTrackingUrls = urls("client_creative_end"),
                adBlockEndTrackingUrls = urls("client_ad_block_end"),
                contentEndTrackingUrls = urls("content_end"),
                heartbeatTrackingUrls = urls("heartbeat"),
                heartbeatTnsTrackingUrls = urls("heartbeat_tns"),
                pauseEndTrackingUrls = urls("pause_end"),
                errorTrackingUrls = urls("error"),
                adsErrorTrackingUrls = urls("adserror"),
                advertClickTrackingUrls = urls("advert_click"),
                apiErrorUrls = urls("apierror"),
                adBlockSkipTrackingUrls = urls("client_ad_block_skip"),
                startCreativeTrackingUrls = urls("client_creative_start"),
                blackoutStartTrackingUrls = urls("client_blackout_start"),
                firstPlayOrAdUrls = urls("first_play_or_ad"),
                streamFailUrls = urls("stream_fail")
            )
        )
    }
}
