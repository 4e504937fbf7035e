/*
 * Holds the heartbeat periods and the per-event URL lists of one player session. replaceData can
 * later swap the TNS heartbeat list for a single orbit URL, which is why that one list is a var
 * while the other lists are fixed at construction.
 */
package ru.welsavia.channelone.tv1player.tracker.internal.model

import ru.welsavia.channelone.tv1player.api.model.OrbitTrackingData

/**
 * Tracking settings of one player session. The heartbeat periods hold milliseconds (converted
 * from the config's seconds), or -1 when the config gives none.
 */
class TrackingInfo(
    val heartbeatPeriodMs: Long,
    val heartbeatTnsPeriodMs: Long,
    val events: Events
) {

    /**
     * A non-empty orbit heartbeat URL replaces the TNS heartbeat URLs.
     */
    fun replaceData(orbitTrackingData: OrbitTrackingData) {
        // An empty orbit URL leaves the config's TNS list as it is. A non-empty one replaces the
        // whole list, e.g. two config URLs become the one orbit URL.
        if (orbitTrackingData.tnsHeartbeatUrl.isNotEmpty()) {
            // The list is replaced, not appended to, so a second call with another URL keeps only
            // the latest one.
            events.heartbeatTnsTrackingUrls = listOf(orbitTrackingData.tnsHeartbeatUrl)
        }
    }

    /**
     * Each list holds the URLs of one event. A list left out of the constructor defaults to empty,
     * so that event has no URL to fill.
     */
    class Events(
        val initCompleteTrackingUrls: List<String> = emptyList(),
        val adRequestNoWrapperTrackingUrls: List<String> = emptyList(),
        val creativeEndTrackingUrls: List<String> = emptyList(),
        val adBlockEndTrackingUrls: List<String> = emptyList(),
        val contentEndTrackingUrls: List<String> = emptyList(),
        val heartbeatTrackingUrls: List<String> = emptyList(),
        var heartbeatTnsTrackingUrls: List<String> = emptyList(),
        val pauseEndTrackingUrls: List<String> = emptyList(),
        val errorTrackingUrls: List<String> = emptyList(),
        val adsErrorTrackingUrls: List<String> = emptyList(),
        val advertClickTrackingUrls: List<String> = emptyList(),
        val apiErrorUrls: List<String> = emptyList(),
        val adBlockSkipTrackingUrls: List<String> = emptyList(),
        val startCreativeTrackingUrls: List<String> = emptyList(),
        val blackoutStartTrackingUrls: List<String> = emptyList(),
        val firstPlayOrAdUrls: List<String> = emptyList(),
        val streamFailUrls: List<String> = emptyList()
    )
}
