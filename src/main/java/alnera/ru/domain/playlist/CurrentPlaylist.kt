/*
 * The playlist as the player reads it: its load status and, once loaded, its channels.
 */
package alnera.ru.domain.playlist

import alnera.ru.domain.DataStatus
import alnera.ru.domain.models.playlist.ChannelData

data class CurrentPlaylist(
    val status: DataStatus,
    val channels: List<ChannelData>?,
)
