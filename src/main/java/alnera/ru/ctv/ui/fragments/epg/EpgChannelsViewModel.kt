/*
 * The EPG channels screen's model: the channels of the current profile and the event that opens
 * the chosen one.
 */
package alnera.ru.ctv.ui.fragments.epg

import android.content.Context
import androidx.lifecycle.LiveData
import javax.inject.Inject
import alnera.ru.ctv.ui.fragments.viewmodels.BaseViewModel
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.usecases.ChannelListUseCase

class EpgChannelsViewModel @Inject constructor(
    private val channelListUseCase: ChannelListUseCase,
    private val context: Context,
    private val presetsRepository: PresetsRepository,
    private val newPresetsRepository: alnera.ru.common.domain.repositories.presets.PresetsRepository,
) : BaseViewModel(presetsRepository) {

    val channels: LiveData<IndexedMap<String, ChannelData>> =
        channelListUseCase.getChannelsAsLiveData(presetsRepository.lastProfiler, false)
}
