/*
 * The player controls of the TV layout: channel name, current and next programme, pause,
 * subtitles, EPG and cast buttons over the ExoPlayer control bar, drawn into the fragment's
 * controls container.
 */
package alnera.ru.ctv.ui.player.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.exoplayer2.ui.PlayerControlView

import alnera.ru.common.domain.models.epg.PairEpgData
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.ChannelData

/**
 * onEpgClick is used only by the listener set in init, so it is not kept as a property.
 */
class TvPlayerControls(
    controlsContainer: ViewGroup,
    currentEpgUseCase: CurrentEpgUseCase,
    isLocked: Boolean,
    onEpgClick: () -> Unit,
    private val onSubtitlesClick: () -> Unit,
) : PlayerControls(controlsContainer, true, currentEpgUseCase, isLocked) {

    /**
     * With attachToRoot true, inflate returns controlsContainer itself, not the layout's own root,
     * so root is the container: the lookups below search it, and showControlView and
     * hideControlView change the container's visibility.
     */
    private val root: View = LayoutInflater.from(controlsContainer.context)
        .inflate(R.layout.player_controls_tv, controlsContainer, true)
    private val channelName: TextView = root.findViewById(R.id.controls_channel_name)
    private val currentProgram: TextView = root.findViewById(R.id.controls_current_program)
    private val nextProgram: TextView = root.findViewById(R.id.controls_next_program)
    private val pauseButton: View = root.findViewById(R.id.controls_pause)
    private val subtitlesButton: TextView = root.findViewById(R.id.controls_subtitles)
    private val castButton: View = root.findViewById(R.id.controls_cast)
    private val playerControlView: PlayerControlView = root.findViewById(R.id.controls_player_control_view)

    init {
        // The subtitles button starts hidden and appears only when switchSubtitles is called from
        // the player listener with true.
        subtitlesButton.visibility = View.GONE
        subtitlesButton.setOnClickListener { onSubtitlesClick() }
        // A click on the cast button stops casting through the base's stopCast; setCastStatus only
        // marks the button activated.
        castButton.setOnClickListener { stopCast() }
        root.findViewById<View>(R.id.controls_epg).setOnClickListener { onEpgClick() }
    }

    @Deprecated("только на момент миграции")
    override fun getPlayerControlView(): PlayerControlView = playerControlView

    override fun showPauseButton() {
        pauseButton.visibility = View.VISIBLE
    }

    override fun hidePauseButton() {
        pauseButton.visibility = View.GONE
    }

    /**
     * Changes only the activated state the button's drawables can react to; the button's
     * visibility is left as it is.
     */
    override fun setCastStatus(enabled: Boolean) {
        castButton.isActivated = enabled
    }

    /**
     * From the player listener the flag tells whether the stream has subtitles at all; from a
     * click it tells whether they are now shown.
     */
    override fun switchSubtitles(fromPlayerListener: Boolean, subtitlesVisibility: Boolean) {
        // For example, switchSubtitles(true, false) hides the button, while switchSubtitles(false,
        // true) marks it activated and leaves its visibility alone.
        if (fromPlayerListener) {
            subtitlesButton.visibility = if (subtitlesVisibility) View.VISIBLE else View.GONE
        } else {
            subtitlesButton.isActivated = subtitlesVisibility
        }
    }

    override fun showControlView() {
        root.visibility = View.VISIBLE
        playerControlView.show()
    }

    override fun hideControlView() {
        root.visibility = View.GONE
        playerControlView.hide()
    }

    override fun setChannel(channel: ChannelData) {
        // Stores the channel in the base's currentChannel first, shows ruName, then lets the base
        // update the selected position for it.
        currentChannel = channel
        channelName.text = channel.ruName
        updateSelectedPosition(channel)
    }

    override fun setProgram(epg: DataState<PairEpgData>) {
        // Any state other than DataState.Data gives a null pair: the base helper then receives
        // null for the current programme and the next line is hidden; a Data item without a next
        // programme also hides that line.
        val pair = (epg as? DataState.Data)?.item
        setProgramRatingWithTitle(currentProgram, pair?.current)
        val next = pair?.next
        if (next != null) {
            nextProgram.text = getNextProgram(next)
            nextProgram.visibility = View.VISIBLE
        } else {
            nextProgram.visibility = View.GONE
        }
    }

    /**
     * These two overrides do nothing in the TV controls.
     */
    override fun updateCropIcon(isExpanded: Boolean) {}

    override fun notifyChannelListChanged(channels: List<ChannelData>) {}
}
