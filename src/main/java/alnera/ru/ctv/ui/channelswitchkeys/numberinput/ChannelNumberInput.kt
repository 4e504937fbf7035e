/*
 * Drives an on-screen channel-number entry from remote key events. open seeds the state with
 * NumberInputReducer.start and launches one session job. That job feeds channel lists into the
 * reducer and restarts the auto-select timer whenever autoSelectRun changes. Every state change
 * goes through dispatch. onKey turns key-downs into reducer actions, confirm or close, and reports
 * whether the key was consumed. close clears the state and cancels the session, so a null state
 * means the input is closed.
 */
package alnera.ru.ctv.ui.channelswitchkeys.numberinput

import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import alnera.ru.ctv.ui.channelswitchkeys.key.ChannelSwitchKey
import alnera.ru.ctv.ui.channelswitchkeys.key.KeyCodesHelper
import alnera.ru.domain.models.playlist.ChannelData

class ChannelNumberInput(
    private val scope: CoroutineScope,
    private val channels: () -> Flow<List<ChannelData>>,
    private val onSelected: (ChannelData) -> Unit,
) {
    /**
     * Null while closed; isOpen and dispatch both rely on that.
     */
    private val _state = MutableStateFlow<NumberInputState?>(null)
    val state: StateFlow<NumberInputState?> = _state.asStateFlow()

    val isOpen: Boolean
        get() = _state.value != null

    private var session: Job? = null

    /**
     * Key code of the last key-down handled while open, kept so its matching key-up is swallowed
     * even if that key-down closed the input.
     */
    private var consumedKeyCode: Int? = null

    fun open(firstDigit: Int) {
        close()
        _state.value = NumberInputReducer.start(firstDigit)
        // Both collectors are children of session, so cancelling it in close stops the channel
        // subscription and any pending timer together.
        session = scope.launch {
            launch { channels().collect { dispatch(NumberInputAction.ChannelsLoaded(it)) } }

            _state
                .filterNotNull()
                .map { it.autoSelectRun }
                .distinctUntilChanged()
                .collectLatest { runAutoSelectTimer() }
        }
    }

    fun close() {
        val running = session
        // The field and the state are cleared before cancel, so a close reached from inside the
        // session (the timer's confirm) leaves no stale job and isOpen already reads false.
        session = null

        _state.value = null

        running?.cancel()
    }

    fun onKey(event: KeyEvent): Boolean {
        val keyCode = event.keyCode

        // Swallow the key-up that belongs to a key-down already handled here.
        if (event.action == KeyEvent.ACTION_UP && consumedKeyCode == keyCode) {
            consumedKeyCode = null
            return true
        }

        if (!isOpen) return false
        if (isPassThrough(keyCode)) return false

        // Key-ups and other non-down events for keys the input owns are still reported as handled.
        if (event.action != KeyEvent.ACTION_DOWN) return true

        consumedKeyCode = keyCode
        // A held key's repeats still move the selection, but digits, back and enter act only on
        // the first press.
        val stable = event.repeatCount == 0

        when (val key = KeyCodesHelper.toChannelSwitchKey(keyCode)) {
            is ChannelSwitchKey.Digit -> if (stable) dispatch(NumberInputAction.Digit(key.value))
            ChannelSwitchKey.ChannelUp -> dispatch(NumberInputAction.Move(1))
            ChannelSwitchKey.ChannelDown -> dispatch(NumberInputAction.Move(-1))
            null -> when (keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE,
                -> if (stable) {
                    close()
                }

                KeyEvent.KEYCODE_DPAD_UP -> dispatch(NumberInputAction.Move(-1))

                KeyEvent.KEYCODE_DPAD_DOWN -> dispatch(NumberInputAction.Move(1))

                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                -> if (stable) {
                    confirm()
                }

                else -> Unit
            }
        }
        return true
    }

    internal fun dispatch(action: NumberInputAction) {
        // With a null state every action is ignored, so late ChannelsLoaded emissions after close
        // change nothing.
        _state.update { it?.let { state -> NumberInputReducer.reduce(state, action) } }
    }

    private fun confirm() {
        // Read before close, which nulls the state.
        val selected = _state.value?.selected
        close()
        // Cancelling the session does not stop this call even when confirm runs from the timer,
        // since nothing suspends after close.
        if (selected != null) onSelected(selected)
    }

    companion object {
        const val AUTO_SELECT_MS = 5_000L
    }

    internal suspend fun runAutoSelectTimer() {
        val current = _state.value ?: return
        // With channels not yet loaded, no countdown starts for this autoSelectRun value.
        if (!current.isLoaded) return

        delay(AUTO_SELECT_MS.toDuration(DurationUnit.MILLISECONDS))
        confirm()
    }

    private fun isPassThrough(keyCode: Int): Boolean = keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
        keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
        keyCode == KeyEvent.KEYCODE_VOLUME_MUTE ||
        keyCode == KeyEvent.KEYCODE_MUTE
}
