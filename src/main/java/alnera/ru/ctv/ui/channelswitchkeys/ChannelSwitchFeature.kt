/*
 * Routes remote-control keys either to a digit-entry channel picker or to next/previous channel
 * switching, blocked while a text field has focus, the subscription screen shows or a non-mid-roll
 * ad plays. Each key event goes to the number input first, then to the switch handler, and both
 * act through the host. The channel list reaches the number input through a state flow, and a
 * lazily added Compose overlay is shown only while the number input is open.
 */
package alnera.ru.ctv.ui.channelswitchkeys

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import alnera.ru.ctv.ui.ads.IsAdPlayingData
import alnera.ru.ctv.ui.channelswitchkeys.key.ChannelSwitchKeyHandler
import alnera.ru.ctv.ui.channelswitchkeys.numberinput.ChannelNumberInput
import alnera.ru.ctv.ui.channelswitchkeys.numberinput.ChannelNumberOverlay
import alnera.ru.domain.ManualDI
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData

import ru.alnera.ads.events.typeslot.TypeSlotEvent

class ChannelSwitchFeature(
    private val activity: FragmentActivity,
    private val host: ChannelSwitchHost,
    private val isNumberInputEnabled: Boolean
) {
    /**
     * Stays null until the first list arrives, and forever when number input is disabled;
     * filterNotNull keeps the number input from seeing that null.
     */
    private val channels = MutableStateFlow<List<ChannelData>?>(null)
    private val numberInput = ChannelNumberInput(
        scope = activity.lifecycleScope,
        channels = { channels.filterNotNull() },
        onSelected = ::onChannelSelected
    )
    /**
     * The next and previous lambdas consume the key only when the full-screen player is shown;
     * otherwise they return false and the key passes on.
     */
    private val keyHandler = ChannelSwitchKeyHandler(
        canHandleKeys = { !isTextInputFocused() && !host.isSubscriptionScreenShown() && isSwitchAllowedByAds() },
        openNumberInput = ::openNumberInput,
        nextChannel = {
            val fullScreen = host.isFullScreenPlayerShown()
            if (fullScreen) host.nextChannel()
            fullScreen
        },
        prevChannel = {
            val fullScreen = host.isFullScreenPlayerShown()
            if (fullScreen) host.prevChannel()
            fullScreen
        }
    )

    private var overlay: ComposeView? = null
    /**
     * Null means no ad state has been reported yet, which counts as no ad playing.
     */
    private var lastAdState: IsAdPlayingData? = null

    init {
        // Pausing the activity closes any open number input.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) dismissNumberInput()
        })

        if (isNumberInputEnabled) {
            activity.lifecycleScope.launch {
                // Collection stops below STARTED and subscribes again on each return to STARTED.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ManualDI.provideChannelListUseCase(activity)
                        .getChannelsAsLiveData(ProfileType.DEFAULT, favouriteChannels = false)
                        .asFlow()
                        .collect { channels.value = it.asList() }
                }
            }
        }

        // distinctUntilChanged toggles visibility only on open/closed transitions; until
        // showOverlay runs, overlay is null and these updates do nothing.
        activity.lifecycleScope.launch {
            numberInput.state
                .map { it != null }
                .distinctUntilChanged()
                .collect { overlay?.visibility = if (it) View.VISIBLE else View.GONE }
        }
    }

    /**
     * The handler sees the event only if the open number input did not consume it.
     */
    fun onKeyEvent(event: KeyEvent): Boolean = numberInput.onKey(event) || keyHandler.handle(event)

    /**
     * An ad that blocks switching closes an open number input at once.
     */
    fun onAdStateChanged(data: IsAdPlayingData) {
        lastAdState = data
        if (!isSwitchAllowedByAds()) {
            dismissNumberInput()
        }
    }

    fun dismissNumberInput() = numberInput.close()

    // While an ad plays, switching is only allowed during a mid-roll.
    private fun isSwitchAllowedByAds(): Boolean {
        val adState = lastAdState
        return adState == null || !adState.isAdPlaying || adState.typeSlotEvent is TypeSlotEvent.MidRoll
    }

    /**
     * Ads are checked again because one may start between typing digits and the selection.
     */
    private fun onChannelSelected(channel: ChannelData) {
        if (isSwitchAllowedByAds()) {
            host.openChannel(channel)
        }
    }

    /**
     * Returns false, letting the digit pass on, when number input is disabled, the channels tab is
     * hidden or input is already open. Pressing 5 on the channels tab opens input starting with 5.
     * During a mid-roll the player controls stay visible.
     */
    private fun openNumberInput(digit: Int): Boolean {
        if (!isNumberInputEnabled || !host.isChannelsTabShown() || numberInput.isOpen) {
            return false
        }
        showOverlay()
        numberInput.open(digit)
        host.closePlayerEpg()
        val adState = lastAdState
        if (adState == null || !adState.isAdPlaying) {
            host.hidePlayerControls()
        }
        return true
    }

    /**
     * Built once and reused. It covers the content root but cannot take focus, so key focus stays
     * with the views beneath, and it starts hidden until the state collector shows it.
     */
    private fun showOverlay() {
        if (overlay != null) return
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        overlay = ComposeView(activity).apply {
            isFocusable = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            visibility = View.GONE
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                numberInput.state.collectAsState().value?.let {
                    ChannelNumberOverlay(state = it)
                }
            }
        }.also {
            root.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * A focused text editor keeps digit and arrow keys for typing.
     */
    private fun isTextInputFocused(): Boolean {
        val focused = activity.currentFocus ?: return false
        return focused is EditText || focused.onCheckIsTextEditor()
    }
}
