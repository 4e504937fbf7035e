/*
 * Builds the PlayerDataSource for a live stream. It takes the pre-roll and pause-roll URLs from
 * the stream resolver and the restriction and ad-schedule endpoints from the orbit source or the
 * configuration. It creates a restrictions repository and an ad-injection repository only when
 * their inputs allow, and passes fixed refresh periods and an empty playback position.
 */
package ru.welsavia.channelone.tv1player.player

import okhttp3.OkHttpClient
import ru.welsavia.channelone.tv1player.api.RetrofitSimpleClient
import ru.welsavia.channelone.tv1player.api.SecondaryApiErrorListener
import ru.welsavia.channelone.tv1player.api.model.AdObject
import ru.welsavia.channelone.tv1player.api.model.RestrictionsApiInfo
import ru.welsavia.channelone.tv1player.entities.DrmInfo
import ru.welsavia.channelone.tv1player.player.model.GeoInfo
import ru.welsavia.channelone.tv1player.player.model.LoadControlsProperties
import ru.welsavia.channelone.tv1player.player.model.OrbitDependentlyDataSource
import ru.welsavia.channelone.tv1player.player.model.PlayerDataSource
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.util.AdvertInjectionsRepository
import ru.welsavia.channelone.tv1player.util.PlaybackPosition
import ru.welsavia.channelone.tv1player.util.RestrictionsRepository

object PlayerDataSourceMapper {

    /**
     * Passed as the restrictions refresh period: 60_000 ms, once a minute.
     */
    private const val RESTRICTIONS_REFRESH_PERIOD_MS = 60_000L
    /**
     * Passed as the ad-schedule refresh period: 20_000 ms.
     */
    private const val AD_SCHEDULE_REFRESH_PERIOD_MS = 20_000L
    /**
     * A midroll timeout of zero is passed to every live data source.
     */
    private const val AD_MIDROLL_TIMEOUT_MS = 0L

    /**
     * Ad URLs of the stream become ad server (modern engine) ads. Orbit-dependent endpoints win
     * over the configuration's; a blank URL switches the feature off.
     */
    @JvmStatic
    fun mapDataToLivePlayerDataSource(
        liveStreamInfoResolver: LiveStreamInfoResolver?,
        sourceInfo: SourceInfo,
        drmInfo: DrmInfo?,
        playerConfiguration: PlayerConfiguration,
        autoPlayback: Boolean,
        geoInfo: GeoInfo?,
        orbitDependentlyDataSource: OrbitDependentlyDataSource?,
        secondaryApiErrorListener: SecondaryApiErrorListener,
        needToShowPreRoll: Boolean
    ): PlayerDataSource {
        // The elvis operator falls back only on null. An orbit source whose restrictionsApiUrl is
        // "" therefore wins over a non-empty configuration URL.
        val restrictionsUrl = orbitDependentlyDataSource?.restrictionsApiUrl
            ?: playerConfiguration.restrictionsApiUrl.orEmpty()
        val restrictionsApiInfo = RestrictionsApiInfo(
            restrictionsApiUrl = restrictionsUrl,
            restrictionsApiUrls = emptyList(),
            restrictionsReplacementUrl = playerConfiguration.restrictionsReplacementUrl.orEmpty(),
            restrictionsRefreshPeriod = RESTRICTIONS_REFRESH_PERIOD_MS
        )
        // The repository is built only when the restrictions info is valid, and it gets the single
        // chosen URL as a one-element list.
        val restrictionsRepository = if (restrictionsApiInfo.isValid) {
            RestrictionsRepository.createInstance(
                RetrofitSimpleClient.getClient(), listOf(restrictionsUrl), secondaryApiErrorListener
            )
        } else null
        // As above, the configuration's schedule URL is used only when the orbit value is null,
        // not when it is empty.
        val scheduleUrl = orbitDependentlyDataSource?.adInjectionsScheduleUrl
            ?: playerConfiguration.adInjectionScheduleUrl
        // A null or empty URL gives no repository. For example, an orbit value of "" disables
        // injections even when the configuration has a URL.
        val advertInjectionsRepository = if (!scheduleUrl.isNullOrEmpty()) {
            AdvertInjectionsRepository(OkHttpClient(), scheduleUrl, secondaryApiErrorListener)
        } else null

        // The ad-schedule-enabled argument is derived from whether the repository exists, so it is
        // true exactly when a schedule URL was usable.
        return PlayerDataSource(
            sourceInfo,
            drmInfo,
            PlaybackPosition.getEmptyPlaybackPosition(),
            playerConfiguration.isProgressBarVisible,
            autoPlayback,
            needToShowPreRoll,
            playerConfiguration.isPlayingInBackground,
            liveStreamInfoResolver?.preRollUrls.orEmpty().toAdObjects(),
            liveStreamInfoResolver?.pauseRollUrls.orEmpty().toAdObjects(),
            0,
            AD_MIDROLL_TIMEOUT_MS,
            advertInjectionsRepository != null,
            AD_SCHEDULE_REFRESH_PERIOD_MS,
            advertInjectionsRepository,
            restrictionsApiInfo,
            restrictionsRepository,
            geoInfo,
            LoadControlsProperties.createNoPropertiesLoadControl()
        )
    }

    /**
     * Empty strings are dropped before mapping, so ["", "u"] yields one AdObject.Modern("u"). A
     * null resolver gives an empty list through orEmpty.
     */
    private fun List<String>.toAdObjects(): List<AdObject> =
        filter { it.isNotEmpty() }.map { AdObject.Modern(it) }
}
