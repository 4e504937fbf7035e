/*
 * Sealed set of open actions that a `when` can match exhaustively; the channel variant carries a
 * profile type, an optional channel id, a source kind and a mute flag.
 */
package alnera.ru.domain.utils.push

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

sealed interface OpenData {

    object DoNothing : OpenData

    object OpenChannelList : OpenData

    data class OpenSubscriptionData(
        val profileType: ProfileType
    ) : OpenData

    data class OpenChannelData(
        val profileType: ProfileType,
        val channelId: String?,
        val type: OpenChannelType,
        val isMuted: Boolean = false
    ) : OpenData {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy; reading it before
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var channel: ChannelData
    }

    enum class OpenChannelType {
        PUSH,
        LAST_CHANNEL,
        NOTHING
    }

}
