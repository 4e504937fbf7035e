/*
 * Tells the app what to open next: a channel, a subscription screen optionally tied to a channel,
 * or nothing, with the sealed interface keeping a when over it exhaustive.
 */
package alnera.ru.domain.models

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

sealed interface OpenData {
    /**
     * Being abstract, this is only created through its subclasses; the push and first-channel
     * variants fix mute and favourites-only to false.
     */
    abstract class OpenChannel(
        val channel: ChannelData,
        val profileType: ProfileType,
        val isMuted: Boolean,
        val favouritesOnly: Boolean
    ) : OpenData

    class OpenPushChannel(
        channel: ChannelData,
        profileType: ProfileType
    ) : OpenChannel(channel, profileType, false, false)

    class OpenLastChannel(
        channel: ChannelData,
        profileType: ProfileType,
        isMuted: Boolean,
        favouritesOnly: Boolean
    ) : OpenChannel(channel, profileType, isMuted, favouritesOnly)

    class OpenFirstChannel(channel: ChannelData) : OpenChannel(
        channel = channel,
        profileType = ProfileType.DEFAULT,
        isMuted = false,
        favouritesOnly = false
    )

    class OpenFirstKidsChannel(channel: ChannelData) : OpenChannel(
        channel = channel,
        profileType = ProfileType.KIDS,
        isMuted = false,
        favouritesOnly = false
    )

    /**
     * The channel is nullable, so handlers must accept a subscription request with no channel.
     */
    class OpenSubscription(val openChannel: OpenChannel?) : OpenData

    object DoNothing : OpenData
}
