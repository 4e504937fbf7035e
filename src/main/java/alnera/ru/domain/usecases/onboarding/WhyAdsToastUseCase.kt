/*
 * Decides whether the why-ads toast is shown, based only on the whyAdsToastEnabled flag, and emits
 * Toast or None. Creation and delivery both run on io threads, so results reach the subscriber off
 * the main thread.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import alnera.ru.domain.models.DialogData
import alnera.ru.domain.models.DialogsConfiguration

class WhyAdsToastUseCase(
    private val dialogsConfiguration: DialogsConfiguration
): BaseOnboardingUseCase() {

    override fun get(): Single<DialogData> {
        return Single.create<DialogData> { emitter ->
            if (dialogsConfiguration.whyAdsToastEnabled) {
                emitter.onSuccess(DialogData.Toast())
            } else {
                emitter.onSuccess(DialogData.None())
            }
        }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
    }
}
