/*
 * Copies country and geo from a LiveStreamInfo into a GeoInfo unchanged.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import ru.welsavia.channelone.tv1player.player.model.GeoInfo
import ru.welsavia.channelone.tv1player.player.model.LiveStreamInfo

object GeoInfoMapper {

    @JvmStatic
    fun mapToGeInfo(info: LiveStreamInfo): GeoInfo = GeoInfo(country = info.country, geo = info.geo)
}
