/*
 * The settings screens' model (settings, user age, user gender, region): reads the stored presets
 * and keeps the user's choices, reporting the age and gender to the statistics; a chosen region
 * reloads the playlist and is reported.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import alnera.ru.common.domain.models.enums.UserGender
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase
import alnera.ru.common.domain.usecases.language.LanguageUseCase
import alnera.ru.ctv.Statitics.Common.CommonEnums
import alnera.ru.ctv.Statitics.SettingsReporter
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.models.config.RegionsData
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase

/**
 * Takes two presets repositories: presetsRepository, the domain one, serves the theme flag, the
 * region name and the stored user region, while newPresetsRepository serves the user's age and
 * gender.
 */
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

    /**
     * The caller passes tvMode here, whereas the region and playlist reports read it from
     * conditionsData.
     */
    fun isAdaptiveTheme(tvMode: Boolean): Boolean = presetsRepository.isAdaptiveTheme(tvMode)

    fun getUserAge(): Int = newPresetsRepository.getUserAge()

    /**
     * Stores the age first, then reports the same value to SettingsReporter; saveUserGender keeps
     * that same order.
     */
    fun saveUserAge(userAge: Int) {
        newPresetsRepository.saveUserAge(userAge)
        SettingsReporter.reportUserAge(userAge)
    }

    fun getUserGender(): UserGender = newPresetsRepository.getUserGender()

    fun saveUserGender(gender: UserGender) {
        newPresetsRepository.saveUserGender(gender)
        SettingsReporter.reportUserGender(gender)
    }

    /**
     * The config's regions, the stored user region checked.
     */
    fun getRegions(): Maybe<UserRegionData> = regionsUseCase.getRegions()
        .filter { it is Data.Info<*> }
        .map { ((it as Data.Info<*>).item as UserRegionData).copy(userRegion = presetsRepository.getUserRegion()) }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stores the region's name, then starts a playlist update keyed by the region's code, not its
     * name. Both result handlers are empty, so nothing comes back to the screen, and the
     * subscription sits in compositeDisposable so clearing the model disposes it. The report
     * carries the name, the code, and conditionsData's tvMode and versionName.
     */
    fun saveRegion(region: RegionsData) {
        presetsRepository.saveRegionName(region.name)
        compositeDisposable.add(updatePlaylistUseCase.update(region.code).subscribe({}, {}))
        SettingsReporter.reportRegion(region.name, region.code, conditionsData.tvMode, conditionsData.versionName)
    }

    /**
     * Always reports CommonEnums.Answer.Positive with tvMode and versionName from conditionsData;
     * no update is started here, saveRegion does that.
     */
    fun reportUpdatePlaylist() =
        SettingsReporter.reportUpdatePlaylist(CommonEnums.Answer.Positive, conditionsData.tvMode, conditionsData.versionName)
}
