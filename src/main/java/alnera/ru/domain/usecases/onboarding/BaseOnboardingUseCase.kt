/*
 * One step of the onboarding queue: get answers with the dialog to show, or DialogData.None when
 * the step has nothing to show.
 */
package alnera.ru.domain.usecases.onboarding

import io.reactivex.Single
import alnera.ru.domain.models.DialogData

abstract class BaseOnboardingUseCase {

    abstract fun get(): Single<DialogData>
}
