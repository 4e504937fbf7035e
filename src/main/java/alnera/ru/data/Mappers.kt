/*
 * Mappers of the TV app's playlist data.
 */
package alnera.ru.data

import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.usecases.mapChannelsToIndexedMap

object Mappers {
    /** Channels keyed by id, in list order. */
    fun mapChannelsToIndexedMap(channels: List<ChannelData>): IndexedMap<String, ChannelData> =
        channels.mapChannelsToIndexedMap()
}
