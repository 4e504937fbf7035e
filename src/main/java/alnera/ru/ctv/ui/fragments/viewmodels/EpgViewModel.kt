/*
 * Supplies a view with a channel's programme guide and with updates of that channel's stored
 * record. The guide is loaded through the use case and the channel through the playlist
 * repository, and both are returned as LiveData.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import javax.inject.Inject
import alnera.ru.common.domain.models.epg.EpgDayTypeData
import alnera.ru.common.domain.usecases.epg.EpgByNumberOfDaysUseCase
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.ui.utils.mapToQueueWithArchive
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository

class EpgViewModel @Inject constructor(
    presetsRepository: PresetsRepository,
    private val epgUseCase: EpgByNumberOfDaysUseCase,
    private val playlistRepository: PlaylistRepository
) : BaseViewModel(presetsRepository) {

    /**
     * The channel is first converted with mapToQueueWithArchive, and that converted value is what
     * the use case loads.
     */
    fun getProgram(channel: ChannelData): LiveData<DataState<List<EpgDayTypeData>>> {
        return epgUseCase.getAsLiveData(channel.mapToQueueWithArchive())
    }

    /**
     * Subscribes to the channel's flowable by id under the default profile, and keeps only the
     * first item of each emitted list. An empty list yields null.
     */
    fun getChannel(channel: ChannelData): LiveData<ChannelData?> {
        return playlistRepository
            .getChannelFlowable(channel.id, ProfileType.DEFAULT)
            .toLiveData()
            .map { list ->
                list.firstOrNull()
            }
    }
}
