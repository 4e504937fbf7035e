/*
 * Screen queries and player actions that the channel switch feature calls on its host to decide on
 * and switch channels.
 */
package alnera.ru.ctv.ui.channelswitchkeys

import alnera.ru.domain.models.playlist.ChannelData

interface ChannelSwitchHost {
    fun isFullScreenPlayerShown(): Boolean
    fun isChannelsTabShown(): Boolean
    fun isSubscriptionScreenShown(): Boolean
    fun hidePlayerControls()
    fun closePlayerEpg()
    fun nextChannel()
    fun prevChannel()
    fun openChannel(channel: ChannelData)
}
