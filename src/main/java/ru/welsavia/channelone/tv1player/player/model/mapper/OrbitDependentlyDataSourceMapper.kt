/*
 * Picks the EPG, ad-injection schedule and restrictions URLs from a LiveStreamApiDataSource. Its
 * adRestrictionsApiUrl becomes restrictionsApiUrl, and the schedule URL may be null.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import ru.welsavia.channelone.tv1player.api.model.LiveStreamApiDataSource
import ru.welsavia.channelone.tv1player.player.model.OrbitDependentlyDataSource

object OrbitDependentlyDataSourceMapper {

    @JvmStatic
    fun map(source: LiveStreamApiDataSource): OrbitDependentlyDataSource =
        OrbitDependentlyDataSource(
            epgUrl = source.epgUrl,
            adInjectionsScheduleUrl = source.adInjectionsScheduleUrl,
            restrictionsApiUrl = source.adRestrictionsApiUrl
        )
}
