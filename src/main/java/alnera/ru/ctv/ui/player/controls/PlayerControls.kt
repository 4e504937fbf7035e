/*
 * Base class for player control overlays. Subclasses build the views for pause, cast, subtitles,
 * channel and programme info. This class holds the shared state: the channel list, selected
 * channel, mute, audio-only and lock flags. It forwards events to a PlayerControlsListener. At
 * construction it tries to attach to the Cast singleton, so that cast start and stop both notify
 * the listener and update the subclass's cast button.
 */
package alnera.ru.ctv.ui.player.controls

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.exoplayer2.ui.PlayerControlView

import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.models.epg.PairEpgData
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.Cast.Cast
import alnera.ru.ctv.Cast.CastInterface
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.Common.CommonEnums
import alnera.ru.ctv.Statitics.PlayerReporter
import alnera.ru.ctv.ui.adapters.CarouselCallback
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.utils.LogD

abstract class PlayerControls(
    private val controlsContainer: ViewGroup,
    private val tvMode: Boolean,
    private val currentEpgUseCase: CurrentEpgUseCase,
    isLocked: Boolean
) {
    /**
     * Starts empty and is replaced only through setChannels, which also pushes the new list to
     * notifyChannelListChanged.
     */
    private var channels: List<ChannelData> = listOf()
    /**
     * Written by updateSelectedPosition and kept apart from currentChannel, which this class
     * itself never assigns.
     */
    protected var selectedChannel: ChannelData? = null
    /**
     * Stays null when Cast.getInstance throws in init, so stopCast reaches it through a safe call.
     */
    protected var cast: Cast? = null

    @Deprecated("только на момент миграции")
    abstract fun getPlayerControlView(): PlayerControlView
    abstract fun showPauseButton()
    abstract fun hidePauseButton()
    abstract fun setCastStatus(enabled: Boolean)
    abstract fun switchSubtitles(fromPlayerListener: Boolean, subtitlesVisibility: Boolean)
    abstract fun showControlView()
    abstract fun hideControlView()

    open fun showBottomPanelButtonsLayout() {}
    open fun hideBottomPanelButtonsLayout() {}

    abstract fun setChannel(channel: ChannelData)
    abstract fun setProgram(epg: DataState<PairEpgData>)

    var channelsListener: CarouselCallback? = null

    init {
        // Cast may be unavailable on the device; controls work without it
        try {
            // The callbacks read listener when they fire rather than capturing it at construction,
            // so a listener assigned later still receives onCastReady and onCastStop.
            cast = Cast.getInstance(controlsContainer.context).apply {
                setCastInterface(object : CastInterface {
                    override fun onCastReady() {
                        listener?.onCastReady()
                        setCastStatus(true)
                    }

                    override fun onCastStop() {
                        listener?.onCastStop()
                        setCastStatus(false)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected var currentChannel: ChannelData? = null
    /**
     * Initialized after the init block, so it is null until the owner assigns it; every
     * notification uses a safe call and is dropped while it is null.
     */
    var listener: PlayerControlsListener? = null
    var isMuted: Boolean = false
        private set

    open fun pausePlayer() {}

    open fun setArchiveSeekEnabled(enabled: Boolean) {}

    open fun setQualityVisibility(visibilityState: Int) {}

    /**
     * Acts only on a change of state, and calls back only when leaving mute: false to true just
     * stores true; true to false stores false and calls unMuteLastChannel; a repeated value does
     * nothing.
     */
    open fun setLastChannelMuted(isMuted: Boolean) {
        if (this.isMuted != isMuted) {
            this.isMuted = isMuted
            if (!isMuted) {
                listener?.unMuteLastChannel()
            }
        }
    }

    /**
     * Clears the container's child views; the container itself and the fields here keep their
     * state.
     */
    fun destroyControls() {
        controlsContainer.removeAllViews()
    }

    protected var onlySound: Boolean = false
        private set

    /**
     * In audio-only mode there is no pause button to show; turning it off brings the button back
     * through the subclass.
     */
    open fun switchOnlySound(onlySound: Boolean) {
        this@PlayerControls.onlySound = onlySound
        if (onlySound) {
            hidePauseButton()
        } else {
            showPauseButton()
        }
    }

    open fun updateUploadProgress(progress: Int?) {}

    open fun requestFocus() {}

    abstract fun updateCropIcon(isExpanded: Boolean)

    open fun setContinuePlayVisibility(visibilityState: Int) {}

    open fun updateArchiveTime(currentTime: Long, totalTime: Long) {}

    open fun updateArchiveTouchState(currentTime: Long, totalTime: Long) {}

    open fun updateRemainingTime(remainingTimeMs: Long) {}

    fun getChannels(): List<ChannelData> {
        return channels
    }

    fun setChannels(channels: List<ChannelData>) {
        this.channels = channels
        notifyChannelListChanged(channels)
    }

    protected abstract fun notifyChannelListChanged(channels: List<ChannelData>)

    var isLocked: Boolean = isLocked
        private set

    /**
     * The flag is stored before reporting, so both the statistics report (Positive when locked,
     * Negative when unlocked) and the listener see the new value.
     */
    fun setIsLocked(locked: Boolean) {
        isLocked = locked
        PlayerReporter.reportBlock(
            if (isLocked) CommonEnums.Answer.Positive else CommonEnums.Answer.Negative,
            tvMode,
            UserAgent.getVersionName()
        )
        listener?.onLockProcedure(isLocked)
    }

    /**
     * Reports the cast as disabled even when no Cast instance exists, so the button state is
     * always reset.
     */
    fun stopCast() {
        cast?.forceStop()
        setCastStatus(false)
    }

    open fun clickNext() {}
    open fun clickPrev() {}
    open fun updateSelectedPosition(channel: ChannelData) {
        LogD.d("PlayerControls", "updateSelectedPosition ${channel.ruName}")
        selectedChannel = channel
    }

    /**
     * Shows the formatted rating only when an EPG entry with a rating exists; a null entry or a
     * null rating hides the view.
     */
    protected fun setProgramRating(currentProgram: TextView, currentEpg: EpgData?) {
        if (currentEpg?.rating != null) {
            val currentRating = String.format(
                currentProgram.resources.getString(R.string.fragment_player_rating),
                currentEpg.rating.toString()
            )
            currentProgram.text = currentRating
            currentProgram.visibility = View.VISIBLE
        } else {
            currentProgram.visibility = View.GONE
        }
    }

    /**
     * Three cases: a rating gives "title, formatted rating"; an entry without a rating gives the
     * title alone; no entry hides the view.
     */
    protected fun setProgramRatingWithTitle(currentProgram: TextView, currentEpg: EpgData?) {
        if (currentEpg?.rating != null) {
            val currentRating = currentEpg.title + ", " + String.format(
                currentProgram.resources.getString(R.string.fragment_player_rating),
                currentEpg.rating.toString()
            )
            currentProgram.text = currentRating
            currentProgram.visibility = View.VISIBLE
        } else if (currentEpg != null) {
            val title = currentEpg.title
            currentProgram.text = title
            currentProgram.visibility = View.VISIBLE
        } else {
            currentProgram.visibility = View.GONE
        }
    }

    /**
     * The string resource receives two arguments: the time range built as start, " - ", end, and
     * then the title.
     */
    protected fun getNextProgram(nextEpg: EpgData): String {
        return String.format(
            controlsContainer.resources.getString(R.string.player_next),
            nextEpg.startProgramTime.toString() + " - " + nextEpg.endProgramTime,
            nextEpg.title
        )
    }
}
