/*
 * Actions for NumberInputReducer: a typed digit, a signed selection step, and a loaded channel
 * list.
 */
package alnera.ru.ctv.ui.channelswitchkeys.numberinput

import alnera.ru.domain.models.playlist.ChannelData

sealed interface NumberInputAction {

    data class Digit(val value: Int) : NumberInputAction

    data class Move(val step: Int) : NumberInputAction

    data class ChannelsLoaded(val channels: List<ChannelData>) : NumberInputAction
}
