/*
 * Decides whether to ask for notification permission. It emits Push only on Android 13 (TIRAMISU)
 * and newer, where that permission is requested at runtime, and only when push access is enabled
 * and the permission has not been requested before; otherwise it emits None.
 */
package alnera.ru.domain.usecases.onboarding

import android.os.Build

import io.reactivex.Single

import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class PushDialogUseCase(
    private val dialogsConfiguration: DialogsConfiguration,
    private val presetsRepository: PresetsRepository
): BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && dialogsConfiguration.pushAccessEnabled
                && !presetsRepository.isPushPermissionRequested()) {
                emitter.onSuccess(DialogData.Push())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
    }
}
