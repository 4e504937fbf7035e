/*
 * The settings screens' model (settings, user age, user gender): reads the stored presets and
 * keeps the user's choices, reporting the age and gender to the statistics.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import javax.inject.Inject
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.usecases.language.LanguageUseCase
import alnera.ru.ctv.Statitics.SettingsReporter
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase

class SettingsViewModel @Inject constructor(
    private val presetsRepository: PresetsRepository,
    private val conditionsData: ConditionsData,
    private val regionsUseCase: RegionsUseCase,
    private val updatePlaylistUseCase: UpdatePlaylistUseCase,
    private val currentEpgUseCase: CurrentEpgUseCase,
    private val languageUseCase: LanguageUseCase,
    private val newPresetsRepository: alnera.ru.common.domain.repositories.presets.PresetsRepository,
    private val channelsDisplayModeUseCase: ChannelsDisplayModeUseCase,
) : BaseViewModel(presetsRepository) {

    fun isAdaptiveTheme(tvMode: Boolean): Boolean = presetsRepository.isAdaptiveTheme(tvMode)

    fun getUserAge(): Int = newPresetsRepository.getUserAge()

    fun saveUserAge(userAge: Int) {
        newPresetsRepository.saveUserAge(userAge)
        SettingsReporter.reportUserAge(userAge)
    }

    fun getUserGender(): UserGender = newPresetsRepository.getUserGender()

    fun saveUserGender(gender: UserGender) {
        newPresetsRepository.saveUserGender(gender)
        SettingsReporter.reportUserGender(gender)
    }
}
