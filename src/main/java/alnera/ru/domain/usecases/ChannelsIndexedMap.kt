/*
 * Indexes channels by id in list order.
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData

fun List<ChannelData>.mapChannelsToIndexedMap(): IndexedMap<String, ChannelData> {
    val indexedMap = IndexedMap<String, ChannelData>()
    forEach { indexedMap.put(it.id, it) }
    return indexedMap
}
