/*
 * Loads one channel's fresh stream data: by id for a profile, or by id and time zone with a
 * callback that gets the loaded channel.
 */
package alnera.ru.domain.channel

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.requests.RequestInterface

interface ChannelRepository {

    fun loadChannel(channelId: String, profileType: ProfileType)

    fun loadChannel(
        channelId: String,
        timeZone: String,
        region: String?,
        requestInterface: RequestInterface<ChannelData>,
    )
}
