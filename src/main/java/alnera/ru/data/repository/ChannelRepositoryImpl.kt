/*
 * Loads one channel of the TV app from the backend in the background and stores it over the
 * stored one in its place, so the playlist streams show its new stream data in the playlist's order.
 */
package alnera.ru.data.repository

import android.util.Log
import io.reactivex.schedulers.Schedulers
import alnera.ru.data.client.PlaylistApi
import alnera.ru.data.local.ChannelsDao
import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.TimeEpg

class ChannelRepositoryImpl(
    private val playlistApi: PlaylistApi,
    private val headers: Map<String, String>,
    private val channelsDao: ChannelsDao,
) : ChannelRepository {

    /** Loads the channel for the device's time zone; the outcome is only logged. */
    override fun loadChannel(channelId: String, profileType: ProfileType) {
        loadChannel(channelId, TimeEpg.getTimeZone(), null, object : RequestInterface<ChannelData> {
            override fun onSuccess(result: ChannelData) = Unit

            override fun onError(message: String) {
                Log.i("loadChannel", message)
            }
        })
    }

    override fun loadChannel(
        channelId: String,
        timeZone: String,
        region: String?,
        requestInterface: RequestInterface<ChannelData>,
    ) {
        playlistApi.getChannel(headers, channelId, timeZone, region)
            .subscribeOn(Schedulers.io())
            .subscribe({ channel ->
                channelsDao.replaceChannel(channel)
                requestInterface.onSuccess(channel)
            }, { error ->
                requestInterface.onError(error.localizedMessage ?: "")
            })
    }
}
