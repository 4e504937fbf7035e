/*
 * Turns remote key presses into channel switches. A first ACTION_DOWN is mapped through
 * KeyCodesHelper and acted on via the callbacks; consumedKeyCode then makes the repeats and the
 * ACTION_UP of that same key also return true.
 */
package alnera.ru.ctv.ui.channelswitchkeys.key

import android.view.KeyEvent

class ChannelSwitchKeyHandler(
    private val canHandleKeys: () -> Boolean,
    private val openNumberInput: (Int) -> Boolean,
    private val nextChannel: () -> Boolean,
    private val prevChannel: () -> Boolean
) {
    private var consumedKeyCode: Int? = null

    fun handle(event: KeyEvent): Boolean {
        val keyCode = event.keyCode

        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (event.repeatCount > 0) {
                    // consume repeat only for key already consumed on initial down
                    consumedKeyCode == keyCode
                } else {
                    // Cleared first so a code left by an earlier key cannot make this press's
                    // repeats count as consumed.
                    consumedKeyCode = null

                    val channelCommand = KeyCodesHelper.toChannelSwitchKey(keyCode) ?: return false
                    if (!canHandleKeys()) return false

                    val handled = performChannelSwitchAction(channelCommand)
                    if (handled) consumedKeyCode = keyCode
                    handled
                }
            }

            KeyEvent.ACTION_UP -> {
                // An up for a key that was never consumed, such as one rejected by canHandleKeys,
                // returns false.
                if (consumedKeyCode == keyCode) {
                    consumedKeyCode = null
                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    private fun performChannelSwitchAction(channelSwitchKey: ChannelSwitchKey): Boolean{
        return when(channelSwitchKey) {
            is ChannelSwitchKey.Digit -> {
                // Digit 0 is never handled, so it cannot open number input.
                if (channelSwitchKey.value == 0) return false
                openNumberInput(channelSwitchKey.value)
            }
            ChannelSwitchKey.ChannelUp -> nextChannel()
            ChannelSwitchKey.ChannelDown -> prevChannel()
        }
    }
}
