/*
 * Keeps session-wide values in fields: stream, CDN, picture-in-picture, subtitles, config URL,
 * timestamp and the EPG source. On each createValidUrl call it combines them with one event's
 * values from a MustacheContainer, the current EPG programme and the tracker user id to fill a URL
 * template. The setters only store values, so a URL built before a setter runs gets that field's
 * initial value: an empty string, 0 or "0". Nothing here is synchronized, so the setters and
 * createValidUrl share these fields without locking.
 */
package ru.welsavia.channelone.tv1player.tracker.internal.model

import java.net.URLEncoder
import ru.welsavia.channelone.tv1player.epg.EpgProvider
import ru.welsavia.channelone.tv1player.tracker.TrackerSettings
import ru.welsavia.channelone.tv1player.url.Mustache

/**
 * Fills "{{name}}" placeholders (any case) of tracking URL templates with the session values set
 * here and the values of one event. Values are URL-encoded; an unknown value becomes "".
 * Placeholders not named here stay in the URL.
 */
internal class TrackingMustacheResolver {

    /**
     * Without a provider, every programme placeholder (program, project, season, episode) resolves
     * to an empty string.
     */
    private var epgProvider: EpgProvider? = null
    /**
     * Only BLACKOUT yields "1" for was_blackouted; any other stream type yields "0".
     */
    private var wasBlackouted: StreamType = StreamType.MAIN_VIDEO
    private var streamFormat: String = ""
    private var cdnDomain: String = ""
    private var streamPath: String = ""
    private var isPip: Boolean = false
    private var isSubtitlesEnabled: Boolean = false
    private var sdkConfigUrl: String = ""
    private var actualTimestamp: Long = 0L

    fun setEpgProvider(epgProvider: EpgProvider) {
        this.epgProvider = epgProvider
    }

    fun setWasBlackoutedMustache(flag: StreamType) {
        wasBlackouted = flag
    }

    fun setStreamFormat(streamFormat: String) {
        this.streamFormat = streamFormat
    }

    fun setCdnDomain(cdnDomain: String) {
        this.cdnDomain = cdnDomain
    }

    fun setStreamPath(path: String) {
        streamPath = path
    }

    fun setPipAttribute(isOnPipMode: Boolean) {
        isPip = isOnPipMode
    }

    fun setSubtitlesAtribute(isSubtitlesEnabled: Boolean) {
        this.isSubtitlesEnabled = isSubtitlesEnabled
    }

    fun setActualTimestamp(actualTimestamp: Long) {
        this.actualTimestamp = actualTimestamp
    }

    fun setSdkConfigUrl(sdkConfigUrl: String) {
        this.sdkConfigUrl = sdkConfigUrl
    }

    fun createValidUrl(container: MustacheContainer, url: String): String {
        // Read once per call, so all four programme placeholders in one URL come from the same
        // programme.
        val program = epgProvider?.getCurrentProgram()
        val timers = container.timers
        // The map is built once per call, so randomU32Int is read once and two {{rand}} in one
        // template get the same number. Null values, and timers the container lacks, become empty
        // strings rather than "null".
        val values = mapOf(
            "event_name" to container.eventName,
            "timestamp" to container.timestampMs.toString(),
            "rand" to Mustache.randomU32Int.toString(),
            "user_id" to (TrackerSettings.getUserId() ?: ""),
            "ad_position" to (container.adPosition?.toString() ?: ""),
            "ad_loading_time" to container.adLoadingTime.toString(),
            "error_title" to (container.errorTitle ?: ""),
            "error_adv" to (container.errorAdv ?: ""),
            "error_code" to (container.errorCode ?: ""),
            "error_id" to (container.errorId ?: ""),
            "api_url" to (container.apiUrl ?: ""),
            "init_time" to (timers?.initTime?.get()?.toString() ?: ""),
            "preparing_time" to (timers?.preparingTime?.get()?.toString() ?: ""),
            "buffering_time" to (timers?.bufferingTime?.get()?.toString() ?: ""),
            "ad_time" to (timers?.adTime?.get()?.toString() ?: ""),
            "paused_time" to (timers?.pausedTime?.get()?.toString() ?: ""),
            "main_content_time" to (timers?.mainContentTime?.get()?.toString() ?: ""),
            "blackout_time" to (timers?.blackOutTime?.get()?.toString() ?: ""),
            "was_blackouted" to if (wasBlackouted == StreamType.BLACKOUT) "1" else "0",
            "stream_format" to streamFormat,
            "cdn_domain" to cdnDomain,
            "stream_path" to streamPath,
            "pip" to if (isPip) "1" else "0",
            "subtitles" to if (isSubtitlesEnabled) "1" else "0",
            "sdk_config_url" to sdkConfigUrl,
            "actual_timestamp" to actualTimestamp.toString(),
            "program_id" to (program?.id?.toString() ?: ""),
            "project_id" to (program?.projectId?.toString() ?: ""),
            "season_id" to (program?.seasonId?.toString() ?: ""),
            "episode_id" to (program?.episodeId?.toString() ?: "")
        )
        var result = url
        // Matching ignores case, so {{Timestamp}} and {{TIMESTAMP}} both match. Each value is
        // form-encoded in UTF-8, e.g. "Player error LS" goes in as "Player+error+LS". Encoding
        // turns braces into %7B and %7D, so a substituted value is never matched again by a later
        // placeholder in this loop.
        for ((name, value) in values) {
            result = result.replace("{{$name}}", URLEncoder.encode(value, "UTF-8"), true)
        }
        return result
    }
}
