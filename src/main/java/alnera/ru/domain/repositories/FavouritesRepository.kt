/*
 * The user's favourite channels: adding, removing, and moving one channel to another's place.
 */
package alnera.ru.domain.repositories

import alnera.ru.domain.models.playlist.ChannelData

interface FavouritesRepository {

    fun add(channel: ChannelData)

    fun remove(channel: ChannelData)

    fun sort(fromChannel: ChannelData, toChannel: ChannelData)
}
