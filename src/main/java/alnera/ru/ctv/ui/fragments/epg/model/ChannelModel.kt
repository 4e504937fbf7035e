/*
 * A channel row of the EPG channels screen: the channel and whether its full programme list is
 * open.
 */
package alnera.ru.ctv.ui.fragments.epg.model

import alnera.ru.domain.models.playlist.ChannelData

data class ChannelModel(
    val channelData: ChannelData,
    val isEpgOpen: Boolean,
)
