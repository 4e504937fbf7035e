/*
 * Channel commands a remote key can map to; digits also keep their key code.
 */
package alnera.ru.ctv.ui.channelswitchkeys.key

sealed interface ChannelSwitchKey {
    data object ChannelUp : ChannelSwitchKey
    data object ChannelDown : ChannelSwitchKey
    data class Digit(val value: Int, val keyCode: Int) : ChannelSwitchKey
}
