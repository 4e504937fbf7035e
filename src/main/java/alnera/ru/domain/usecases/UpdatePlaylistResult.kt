/*
 * The outcome of a playlist reload: the channel to open first (success), and whether the screen
 * should open it.
 */
package alnera.ru.domain.usecases

import alnera.ru.domain.models.playlist.ChannelData

data class UpdatePlaylistResult(
    val success: ChannelData?,
    val needOpenChannel: Boolean,
)
