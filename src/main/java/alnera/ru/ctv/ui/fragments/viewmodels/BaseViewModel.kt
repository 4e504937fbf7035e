/*
 * Base of the app's view models: keeps the presets repository it was built with and one
 * CompositeDisposable for the Rx subscriptions of the subclass, cleared when the model is cleared.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import alnera.ru.domain.PresetsRepository

abstract class BaseViewModel(
    private val presetsRepository: PresetsRepository
) : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    /**
     * HTTP answers for a stream whose address has gone stale (forbidden, gone, not found): the
     * playlist must be loaded again to get fresh addresses.
     */
    protected val errorCodes = listOf(403, 404, 410)

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
