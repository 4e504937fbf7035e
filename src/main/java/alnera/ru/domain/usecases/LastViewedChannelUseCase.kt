/*
 * Picks the channel to open at start-up from the stored last-viewed channel and returns an
 * OpenData result through an RxJava Single. get checks the saved setting and profile, looks the
 * channel up in the playlist and, when it may be shown, asks ChannelRepository to load it before
 * emitting OpenLastChannel. When that channel is not allowed, getFallbackChannelOpenData tries
 * channel "0" for the device time zone, then the first playlist channel that is in the popular
 * list. Every miss or error ends as DoNothing, never as an error.
 */
package alnera.ru.domain.usecases

import io.reactivex.Single
import java.util.TimeZone
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.requests.RequestInterface

class LastViewedChannelUseCase(
    private val presetsRepository: PresetsRepository,
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
) {

    fun get(): Single<OpenData> {
        // DoNothing is emitted when the last-channel setting is off, when no channel id is saved
        // for the last profile, or when the lookup returns no channel.
        return if (presetsRepository.lastChannelSettings) {
            val lastProfiler = presetsRepository.lastProfiler
            presetsRepository.getLastChannelId(lastProfiler)?.let { channelId ->
                playlistRepository.getChannel(channelId, lastProfiler)
                    .flatMap { channels ->
                        val data = channels.firstOrNull()
                            ?: return@flatMap Single.just(OpenData.DoNothing)

                        if (!data.firstViewedChannelIsAllowed) {
                            return@flatMap getFallbackChannelOpenData(lastProfiler)
                        }

                        // The load starts as a side effect before the Single emits, using the same
                        // profile the id was saved under.
                        channelRepository.loadChannel(data.id, lastProfiler)
                        Single.just(
                            OpenData.OpenLastChannel(
                                data,
                                lastProfiler,
                                isMuted(lastProfiler),
                                presetsRepository.lastPlayerPlace == LastPlace.FAVOURITES
                            )
                        )
                    }
            } ?: Single.just(OpenData.DoNothing)
        } else {
            Single.just(OpenData.DoNothing)
        }
    }

    /**
     * Waits for the first playlist emission that has channels; if the stream ends without one,
     * firstOrError fails and the outer onErrorReturnItem turns that into DoNothing. A failed
     * channel "0" request is also mapped to DoNothing, so the popular-channel step still runs.
     */
    private fun getFallbackChannelOpenData(profileType: ProfileType): Single<OpenData> {
        return playlistRepository.getPlaylistFlowable(profileType, false)
            .filter { !it.channels.isNullOrEmpty() }
            .firstOrError()
            .flatMap { playlist ->
                val channels = playlist.channels.orEmpty()
                requestChannel0Data()
                    .map { channel0 ->
                        channels.firstOrNull { it.id == channel0.id }?.let { data ->
                            channelRepository.loadChannel(data.id, profileType)
                            OpenData.OpenFirstChannel(data)
                        } ?: OpenData.DoNothing
                    }
                    .onErrorReturnItem(OpenData.DoNothing)
                    .flatMap { openDataFromChannel0 ->
                        if (openDataFromChannel0 != OpenData.DoNothing) {
                            return@flatMap Single.just(openDataFromChannel0)
                        }

                        getFirstPopularCategoryChannel(channels)?.let { popularChannel ->
                            channelRepository.loadChannel(popularChannel.id, profileType)
                            Single.just(OpenData.OpenFirstChannel(popularChannel))
                        } ?: Single.just(OpenData.DoNothing)
                    }
            }
            .onErrorReturnItem(OpenData.DoNothing)
    }

    private fun getFirstPopularCategoryChannel(channels: List<ChannelData>): ChannelData? {
        // Popular ids become strings so they can be compared with ChannelData ids; the match is
        // the first channel in playlist order, not in popularity order. The repository call blocks
        // the calling thread.
        val popularIds = playlistRepository.getPopularChannelsBlocking()
            .sortedBy { it.id }
            .map { it.id.toString() }
            .toSet()

        return channels.firstOrNull { it.id in popularIds }
    }

    // Loads channel "0" for the current time zone and emits it as the single's result
    private fun requestChannel0Data(): Single<ChannelData> {
        return Single.create { emitter ->
            channelRepository.loadChannel(
                "0",
                getCurrentTz().toInt().toString(),
                null,
                object : RequestInterface<ChannelData> {
                    override fun onSuccess(result: ChannelData) {
                        emitter.onSuccess(result)
                    }

                    // A failed load fails the Single with the message wrapped in a Throwable,
                    // which the fallback chain maps to DoNothing.
                    override fun onError(message: String) {
                        emitter.onError(Throwable(message))
                    }
                },
            )
        }
    }

    // Raw offset of the default time zone in hours
    private fun getCurrentTz(): Float {
        // rawOffset is in milliseconds and ignores daylight saving; for example 10800000 / 60 / 60
        // / 1000 gives 3.0, which the caller turns into "3" with toInt.
        return TimeZone.getDefault().rawOffset.toFloat() / 60 / 60 / 1000
    }

    private fun isMuted(profileType: ProfileType): Boolean {
        // Only the DEFAULT profile can start muted, and only when lastChannelMutedSettings is
        // false.
        return profileType == ProfileType.DEFAULT && !presetsRepository.lastChannelMutedSettings
    }
}
