/*
 * A pure reducer that turns digit presses, selection moves and the arrival of the channel list
 * into new immutable number-input states. start opens a state holding one digit and no channels.
 * Each reduce call returns either the same instance when nothing changes or a copy. autoSelectRun
 * is incremented whenever the selection is chosen anew. Matches are channels whose number starts
 * with the typed digits, sorted by numeric value.
 */
package alnera.ru.ctv.ui.channelswitchkeys.numberinput

import alnera.ru.domain.models.playlist.ChannelData

object NumberInputReducer {

    const val MAX_DIGITS = 3

    fun start(firstDigit: Int): NumberInputState =
        NumberInputState(firstDigit.toString(), null, emptyList(), null, 0)

    fun reduce(state: NumberInputState, action: NumberInputAction): NumberInputState = when (action) {
        is NumberInputAction.Digit -> {
            // With fewer than three digits the new one is appended. With three, a nonzero digit
            // starts a fresh entry ("123" then 4 gives "4"), while 0 leaves "123", so the same
            // state is returned.
            val digits = appendDigit(state.digits, action.value)
            if (digits == state.digits) state
            else {
                val matches = match(state.channels, digits)
                state.copy(
                    digits = digits,
                    matches = matches,
                    selectedId = matches.firstOrNull()?.id,
                    autoSelectRun = state.autoSelectRun + 1
                )
            }
        }
        is NumberInputAction.Move -> {
            val current = state.selectedIndex
            // selectedIndex is -1 when nothing is selected, so moves then do nothing; otherwise
            // the step is clamped to the match list, e.g. index 0 with step -1 stays 0.
            val target = if (current < 0) current else (current + action.step).coerceIn(0, state.matches.lastIndex)
            if (target == current) state else state.copy(selectedId = state.matches[target].id, autoSelectRun = state.autoSelectRun + 1)
        }
        is NumberInputAction.ChannelsLoaded -> {
            val matches = match(action.channels, state.digits)
            // A selection that still matches survives the reload and does not bump autoSelectRun.
            val keep = matches.any { it.id == state.selectedId }
            state.copy(
                channels = action.channels,
                matches = matches,
                selectedId = if (keep) state.selectedId else matches.firstOrNull()?.id,
                autoSelectRun = if (keep) state.autoSelectRun else state.autoSelectRun + 1
            )
        }
    }

    private fun appendDigit(digits: String, digit: Int): String = when {
        digits.length < MAX_DIGITS -> digits + digit
        digit != 0 -> digit.toString()
        else -> digits
    }

    private fun match(channels: List<ChannelData>?, prefix: String): List<ChannelData> =
        (channels ?: emptyList())
            .filter { it.number?.startsWith(prefix) == true }
            .sortedBy { it.number?.toIntOrNull() ?: Int.MAX_VALUE }
}
