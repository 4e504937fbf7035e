/*
 * Decides whether the location-access dialog is offered. It emits Geo when geo access is enabled
 * in the dialogs configuration and the presets repository does not report the location dialog as
 * already showing; otherwise it emits None.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class GeoDialogUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val presetsRepository: PresetsRepository
): BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (dialogsConfiguration.geoAccessEnabled && !presetsRepository.isLocationDialogShowing()) {
                emitter.onSuccess(DialogData.Geo())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
    }
}
