/*
 * Maps Android key codes to ChannelSwitchKey: channel and page up/down keys become ChannelUp or
 * ChannelDown, top-row and numpad digits become Digit, and any other code gives null.
 */
package alnera.ru.ctv.ui.channelswitchkeys.key

import android.view.KeyEvent

object KeyCodesHelper {
    fun toChannelSwitchKey(keyCode: Int): ChannelSwitchKey? {
        return when (keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP -> ChannelSwitchKey.ChannelUp
            KeyEvent.KEYCODE_CHANNEL_DOWN -> ChannelSwitchKey.ChannelDown
            KeyEvent.KEYCODE_PAGE_DOWN -> ChannelSwitchKey.ChannelDown
            KeyEvent.KEYCODE_PAGE_UP -> ChannelSwitchKey.ChannelUp
            else -> {
                digitOf(keyCode)?.let { ChannelSwitchKey.Digit(it, keyCode) }
            }
        }
    }

    private fun digitOf(keyCode: Int): Int? {
        return when {
            // Relies on digit key codes being contiguous; for example, KEYCODE_5 minus KEYCODE_0
            // gives 5, and numpad codes work the same way.
            keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 ->
                keyCode - KeyEvent.KEYCODE_0

            keyCode in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 ->
                keyCode - KeyEvent.KEYCODE_NUMPAD_0

            else -> null
        }
    }
}
