/*
 * Offers the region picker once regions are known. When the region dialog is enabled and not
 * already showing, it waits for the first non-loading value of the regions stream and maps it to
 * either a Region dialog or None.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.Data
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration
import alnera.ru.domain.models.UserRegionData
import alnera.ru.domain.usecases.RegionsUseCase

class RegionDialogUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val regionsUseCase: RegionsUseCase,
    private val presetsRepository: PresetsRepository
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        if (dialogsConfiguration.regionDialogEnabled && !presetsRepository.isRegionDialogShowing()) {
            return regionsUseCase.getRegionsFlowable()
                .filter { it !is Data.Loading }
                .take(1)
                .singleElement()
                .toSingle(Data.Empty)
                .map {
                    // A stream that completes with no non-loading value becomes Data.Empty and so
                    // maps to None. An Info whose item is not UserRegionData makes the cast throw,
                    // and that reaches the subscriber as an error.
                    if (it is Data.Info) {
                        DialogData.Region(it.item as UserRegionData)
                    } else {
                        DialogData.None()
                    }
                }
        } else {
            return Single.just(DialogData.None())
        }
    }
}
