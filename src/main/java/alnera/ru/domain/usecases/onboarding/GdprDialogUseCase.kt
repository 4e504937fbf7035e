/*
 * Decides whether the GDPR consent step is shown. The Single emits DialogData.Gdpr only when the
 * configuration enables GDPR and the app is not in TV mode; otherwise it emits None, which the
 * onboarding queue skips.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single

import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.DialogData
import alnera.ru.domain.utils.models.Configuration

class GdprDialogUseCase(
    private val configuration: Configuration,
    private val conditionsData: ConditionsData
) : BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create { emitter ->
            if (configuration.gdprEnabled && !conditionsData.tvMode) {
                emitter.onSuccess(DialogData.Gdpr)
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }
    }
}
