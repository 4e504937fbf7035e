/*
 * The player screen: plays the chosen channel of the playlist through the ExoPlayer wrapper, with
 * the TV controls (channel, programme, subtitles, cast) over the picture. Channel up/down walks the
 * profile's playlist, favourites and subtitles go through VideoViewModel, every channel opened is
 * reported to the statistics, and a stream error with a stale-address answer makes the playlist
 * load again. A past programme plays from the channel's archive, followed by the next one; the
 * controls open the player EPG (EpgChannelsFragment) over the picture. The playing channel's
 * Valvoro tracking (its tracking config loaded from the channel's valvoroEventsUrl) runs through
 * TechAnalytics while the screen is started; its start of watching (with the delay from the click)
 * and its watching time are reported.
 */
package alnera.ru.ctv.VideoPlayer.Fragments

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request

import alnera.ru.common.data.api.ApiClient
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.OpenChannelPlace
import alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManager
import alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel
import alnera.ru.ctv.ui.player.controls.PlayerControls
import alnera.ru.ctv.ui.player.controls.PlayerControlsListener
import alnera.ru.ctv.ui.player.controls.TvPlayerControls
import alnera.ru.ctv.ui.player.core.AbstractPlayer
import alnera.ru.ctv.ui.player.core.ExoAbstractPlayer
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.config.TeleportData
import alnera.ru.domain.models.playlist.ChannelData

import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.valvoroAnalytics.data.data.ChannelData as TrackedChannel
import tv.alnera.vitrinaevents.valvoroAnalytics.dto.EventsDto
import tv.alnera.vitrinaevents.valvoroAnalytics.dto.TrackingDto

@AndroidEntryPoint
class VideoFragment : Hilt_VideoFragment(), PlayerControlsListener, SubtitlesManagerInterface {

    @Inject
    lateinit var apiClient: ApiClient

    private val viewModel: VideoViewModel by viewModels()

    @JvmField
    var player: AbstractPlayer? = null

    @JvmField
    var playerControlView: PlayerControlView? = null

    private var playerView: StyledPlayerView? = null
    private var controls: PlayerControls? = null
    private val subtitlesManager = SubtitlesManager()

    /**
     * The teletarget request of the current ad block; a shown overlay ends it.
     */
    private var tvisDisposable: Disposable? = null

    var currentChannel: ChannelData? = null
        private set

    /**
     * The channel the app's start opens here (MainActivity.openStartChannel): its first opening is
     * reported as the last channel, and plays muted when the start says so.
     */
    var startChannel: OpenData.OpenChannel? = null

    /**
     * The guide's programme after the archive one playing; it follows when that one ends.
     */
    private var nextArchive: LiveData<DataState<EpgData?>>? = null

    /**
     * When the current channel was chosen; 0 once its start of watching is reported.
     */
    private var clickTime = 0L

    /**
     * The channel whose watching started and whose watching time is still to be reported.
     */
    private var watchedChannel: ChannelData? = null

    private val profileType: ProfileType
        get() = ProfileType.valueOf(requireArguments().getString(ARG_PROFILE_TYPE) ?: ProfileType.DEFAULT.name)

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // An HTTP answer gives its status; other failures give ExoPlayer's error code.
            val code = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode ?: error.errorCode
            viewModel.onPlayerError(code)
        }

        override fun onPlaybackStateChanged(state: Int) {
            val next = (nextArchive?.value as? DataState.Data)?.item
            if (state == Player.STATE_ENDED && next != null) currentChannel?.let { openArchive(it, next) }
        }

        override fun onTracksChanged(tracks: Tracks) {
            subtitlesManager.checkAvailability(player?.getExoPlayerTrackSelector()?.currentMappedTrackInfo)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val channel = currentChannel
            if (isPlaying && clickTime != 0L && channel != null) {
                viewModel.sendStartWatching(channel, true, clickTime, resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                clickTime = 0L
                watchedChannel = channel
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.video_player_view)
        controls = TvPlayerControls(
            view.findViewById(R.id.video_controls_container),
            viewModel.currentEpgUseCase,
            false,
            ::showEpg
        ) { switchSubtitles() }.also {
            it.listener = this
            @Suppress("DEPRECATION")
            playerControlView = it.getPlayerControlView()
        }
        subtitlesManager.setSubtitlesManagerInterface(this)

        viewModel.setDefaultOrientation(profileType)
        viewModel.epgLiveData.observe(viewLifecycleOwner) { controls?.setProgram(it) }
        viewModel.getChannels(profileType = profileType).observe(viewLifecycleOwner) { channels ->
            controls?.setChannels(channels)
            // The first list, or the first after the view is made again (back from another screen).
            if (currentChannel == null || player == null) {
                val channelId = currentChannel?.id ?: requireArguments().getString(ARG_CHANNEL_ID)
                val archive = requireArguments().getSerializable(ARG_ARCHIVE_EPG) as EpgData?
                (channels.firstOrNull { it.id == channelId } ?: channels.firstOrNull())?.let {
                    if (archive != null && it.id == requireArguments().getString(ARG_CHANNEL_ID)) openArchive(it, archive)
                    else openChannel(it, if (startChannel != null) OpenChannelPlace.LastChannel else OpenChannelPlace.Channels)
                }
                startChannel = null
            } else {
                // A playlist loaded again (after a stale-address error) brings the channel's new
                // stream address: the player starts over on it.
                channels.firstOrNull { it.id == currentChannel?.id && it.stream.common != currentChannel?.stream?.common }?.let {
                    currentChannel = it
                    startPlayer(it)
                }
            }
        }
    }

    fun openChannel(channel: ChannelData, openChannelPlace: OpenChannelPlace) {
        nextArchive = null
        stopWatching()
        clickTime = System.currentTimeMillis()
        currentChannel = channel
        viewModel.setChannel(channel, profileType)
        controls?.setChannel(channel)
        viewModel.sendMoveOnChannel(channel, true, openChannelPlace, null)
        startPlayer(channel)
        startTracking(channel)
    }

    private fun stopWatching() {
        watchedChannel?.let { viewModel.sendTimeWatching(it, true) }
        watchedChannel = null
    }

    /**
     * Loads the channel's tracking config and starts its Valvoro tracking on the player, if the
     * channel is still the one playing.
     */
    private fun startTracking(channel: ChannelData) {
        if (channel.valvoroEventsUrl.isEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            val events = withContext(Dispatchers.IO) {
                runCatching {
                    apiClient.okHttpClient.newCall(Request.Builder().url(channel.valvoroEventsUrl).build()).execute().use {
                        val tracking = apiClient.moshi.adapter(TrackingDto::class.java).fromJson(it.body!!.string())!!
                        @Suppress("UNCHECKED_CAST")
                        apiClient.moshi.adapter(EventsDto::class.java).toJsonValue(tracking.events) as Map<String, List<String>>
                    }
                }.getOrNull()
            } ?: return@launch
            if (currentChannel?.id == channel.id) {
                TechAnalytics.startSendEvents(TrackedChannel(channel.id, channel.ruName, channel.address), player?.getExoPlayer(), HashMap(events))
            }
        }
    }

    /**
     * Plays the programme from the channel's archive address, from the programme's start (utc, in
     * seconds), and looks up the programme after it.
     */
    fun openArchive(channel: ChannelData, epg: EpgData) {
        val address = channel.urlArchive?.ifEmpty { null } ?: channel.stream.archive ?: return
        val url = Uri.parse(address).buildUpon().appendQueryParameter("utc", (epg.timeStart / 1000).toString()).build().toString()
        currentChannel = channel
        viewModel.setChannel(channel, profileType)
        controls?.setChannel(channel)
        viewModel.sendMoveOnChannel(channel, true, OpenChannelPlace.Epg, url)
        startPlayer(channel, url)
        nextArchive = viewModel.getNextArchiveEpgLiveData(channel, epg.timeStop).also { it.observe(viewLifecycleOwner) {} }
    }

    private fun startPlayer(channel: ChannelData, url: String = channel.stream.common) {
        val muted = viewModel.isMuted() || startChannel?.isMuted == true
        player?.release()
        player = ExoAbstractPlayer().also {
            it.initPlayer(
                requireContext(),
                url,
                channel.drm,
                channel.keyServer,
                viewModel.teleportState.value ?: TeleportData(),
                channel.stream.fragmentDurationSeconds
            )
            it.addListener(playerListener)
            TechAnalytics.setPlayer(it.getExoPlayer())
            playerView?.player = it.getExoPlayer()
            playerControlView?.player = it.getExoPlayer()
            // The mute mode (or the start's channel opened muted) plays the channel without sound;
            // the controls unmute it when it ends.
            if (muted) it.getExoPlayer()?.volume = 0f
        }
        controls?.setLastChannelMuted(muted)
    }

    fun channelUp() = switchChannel(1)

    fun channelDown() = switchChannel(-1)

    /**
     * Walks the playlist in a ring: after the last channel comes the first.
     */
    private fun switchChannel(step: Int) {
        val channels = controls?.getChannels().orEmpty()
        if (channels.isEmpty()) return
        val index = channels.indexOfFirst { it.id == currentChannel?.id }
        val next = channels[Math.floorMod(index + step, channels.size)]
        viewModel.saveSelectedChannelInfo(true)
        openChannel(next, OpenChannelPlace.ViewArrow)
    }

    fun onFavouriteClick(): Boolean = viewModel.onFavouriteAction(currentChannel?.fav ?: false)

    fun switchSubtitles() {
        subtitlesManager.switchSubtitles(true)
        val enabled = subtitlesManager.isSubtitlesEnabled
        viewModel.switchSubtitles(enabled)
        player?.getExoPlayerTrackSelector()?.let {
            it.setParameters(it.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled))
        }
        controls?.switchSubtitles(false, enabled)
    }

    /**
     * OK while the channel plays muted: the controls bring its sound back (unMuteLastChannel).
     * False when it plays with sound.
     */
    fun unmute(): Boolean {
        if (controls?.isMuted != true) return false
        controls?.setLastChannelMuted(false)
        return true
    }

    fun hideControlView() {
        controls?.hideControlView()
    }

    val isEpgShown: Boolean get() = childFragmentManager.findFragmentById(R.id.video_epg_container) != null

    fun showEpg() {
        childFragmentManager.beginTransaction()
            .replace(R.id.video_epg_container, EpgChannelsFragment.newInstance(currentChannel?.id)).commitNow()
    }

    fun closeEpg() {
        childFragmentManager.findFragmentById(R.id.video_epg_container)?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
    }

    fun disposeTvis() {
        tvisDisposable?.dispose()
        tvisDisposable = null
    }

    override fun onSubtitlesAvailable() {
        controls?.switchSubtitles(true, true)
    }

    override fun onSubtitlesUnavailable() {
        controls?.switchSubtitles(true, false)
    }

    override fun onUserTurnOnSubtitles() {}

    override fun onUserTurnOffSubtitles() {}

    override fun onCastReady() {
        player?.trySetPlayWhenReady(play = false, shouldStop = false)
    }

    override fun onCastStop() {
        player?.trySetPlayWhenReady(play = true, shouldStop = false)
    }

    override fun unMuteLastChannel() {
        player?.getExoPlayer()?.volume = 1f
    }

    override fun onLockProcedure(isLocked: Boolean) {}

    override fun onStart() {
        super.onStart()
        TechAnalytics.onStart()
    }

    override fun onStop() {
        TechAnalytics.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        stopWatching()
        TechAnalytics.setPlayer(null)
        disposeTvis()
        player?.release()
        player = null
        controls?.destroyControls()
        controls = null
        viewModel.onPlayerDestroyed()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_PROFILE_TYPE = "profile_type"
        private const val ARG_ARCHIVE_EPG = "archive_epg"

        /**
         * With archiveEpg the channel's programme plays from the archive.
         */
        @JvmStatic
        fun newInstance(channelId: String, profileType: ProfileType = ProfileType.DEFAULT, archiveEpg: EpgData? = null) = VideoFragment().apply {
            arguments = bundleOf(ARG_CHANNEL_ID to channelId, ARG_PROFILE_TYPE to profileType.name, ARG_ARCHIVE_EPG to archiveEpg)
        }
    }
}
