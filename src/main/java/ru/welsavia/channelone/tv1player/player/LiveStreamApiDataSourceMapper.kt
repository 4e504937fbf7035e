/*
 * Builds LiveStreamApiDataSource values in one of two ways. One builds them wholly from the
 * PlayerConfiguration. The other takes the stream, EPG, ad-injection and restrictions URLs from an
 * Orbit, while the configuration supplies the ad, HLS session, format and proxy settings. Null
 * single URLs from the configuration become empty strings.
 */
package ru.welsavia.channelone.tv1player.player

import ru.welsavia.channelone.tv1player.api.model.LiveStreamApiDataSource
import ru.welsavia.channelone.tv1player.api.model.Orbit

object LiveStreamApiDataSourceMapper {

    @JvmStatic
    fun mapFromPlayerConfig(playerConfiguration: PlayerConfiguration): LiveStreamApiDataSource {
        return LiveStreamApiDataSource(
            playerConfiguration.apiUrl ?: "",
            playerConfiguration.apiUrls,
            playerConfiguration.apiAdUrl ?: "",
            playerConfiguration.apiAdUrls,
            playerConfiguration.hlsSessionUrl ?: "",
            playerConfiguration.hlsSessionUrls,
            playerConfiguration.apiFormat,
            playerConfiguration.proxyTypeIpList,
            playerConfiguration.epgUrl,
            playerConfiguration.adInjectionScheduleUrl,
            playerConfiguration.restrictionsApiUrl
        )
    }

    @JvmStatic
    fun mapFromOrbit(
        playerConfiguration: PlayerConfiguration,
        orbit: Orbit
    ) : LiveStreamApiDataSource {
        // The orbit path passes an empty list where the configuration path passes apiUrls.
        return LiveStreamApiDataSource(
            getCorrectApiUrl(orbit),
            emptyList(),
            playerConfiguration.apiAdUrl ?: "",
            playerConfiguration.apiAdUrls,
            playerConfiguration.hlsSessionUrl ?: "",
            playerConfiguration.hlsSessionUrls,
            playerConfiguration.apiFormat,
            playerConfiguration.proxyTypeIpList,
            orbit.epgApiUrl,
            orbit.adInjectionsUrl,
            orbit.restrictionsApiUrl
        )
    }

    /**
     * Both branches return streamsApiUrl as it is, since an empty value also yields an empty
     * string.
     */
    fun getCorrectApiUrl(orbit: Orbit): String {
        return  if(orbit.streamsApiUrl.isNotEmpty())
            orbit.streamsApiUrl
        else
            ""
    }

}
