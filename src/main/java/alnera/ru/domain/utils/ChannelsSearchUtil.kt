/*
 * Channel search: keeps the channels whose name or number contains the query, ignoring case.
 * An empty query keeps them all.
 */
package alnera.ru.domain.utils

import alnera.ru.domain.models.playlist.ChannelData

object ChannelsSearchUtil {

    @JvmStatic
    fun filter(channels: List<ChannelData>, query: String): List<ChannelData> {
        val text = query.trim()
        if (text.isEmpty()) return channels
        return channels.filter { channel ->
            channel.ruName.contains(text, ignoreCase = true) ||
                channel.number?.contains(text) == true
        }
    }
}
