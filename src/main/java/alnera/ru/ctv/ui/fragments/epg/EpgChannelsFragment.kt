/*
 * The EPG channels screen: the channels with their programme of the day.
 */
package alnera.ru.ctv.ui.fragments.epg

import alnera.ru.common.domain.usecases.epg.CurrentToDailyEpgUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EpgChannelsFragment : Hilt_EpgChannelsFragment() {

    @Inject
    lateinit var dailyEpgUseCase: CurrentToDailyEpgUseCase
}
