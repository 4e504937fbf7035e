/*
 * Sends a profile statistics event that combines stored presets, build conditions and the user's
 * region. send fetches regions on the IO scheduler and, only for a Data.Info result, resolves the
 * region name and passes it with the other settings to StatisticSingleton.
 */
package alnera.ru.domain.usecases

import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.utils.ChannelsDisplayMods

class SendProfileUseCase(
    private val regionsUseCase: RegionsUseCase,
    private val presetsRepository: PresetsRepository,
    private val statisticSingleton: StatisticSingleton,
    private val conditionsData: ConditionsData,
    private val isoLanguage: String,
) {

    /**
     * The returned subscription is not kept, so it cannot be disposed and runs until the regions
     * source finishes; the lint warning for the ignored result is suppressed.
     */
    @SuppressLint("CheckResult")
    fun send(profileType: ProfileType, isVpnEnabled: Boolean) {
        if (eventWasSent)
            return

        regionsUseCase.getRegions()
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe {
                // Any other Data result sends nothing.
                if (it is Data.Info) {
                    // A failed cast or region lookup sends the profile with a null region name
                    // instead of dropping the event.
                    val regionName: String? = try {
                        val data = it.item as UserRegionData
                        val regionCode = data.userRegion
                        data.getRegionFromRegionCode(regionCode).name
                    } catch (e: Exception) {
                        null
                    }
                    eventWasSent = true
                    statisticSingleton.sendProfile(
                        !presetsRepository.adv,
                        presetsRepository.subscriptionName,
                        regionName,
                        presetsRepository.moscowFlag,
                        presetsRepository.isAdaptiveTheme(conditionsData.tvMode),
                        presetsRepository.quality,
                        presetsRepository.mobilePriority,
                        presetsRepository.userTimeZone,
                        conditionsData.versionName,
                        conditionsData.tvMode,
                        presetsRepository.isLocationAllow(),
                        profileType,
                        isoLanguage,
                        ChannelsDisplayMods.fromInt(presetsRepository.channelsDisplayMode),
                        isVpnEnabled
                    )
                }
            }
    }

    companion object {
        private var eventWasSent = false
    }
}
