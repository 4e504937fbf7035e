/*
 * Base view model that keeps screen state in a StateFlow and one-shot events in a shared flow.
 * Subclasses replace the state or reduce it, emit events, and start work with safeLaunch. That
 * work runs within viewModelScope on the IO dispatcher under one shared supervisor job.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import alnera.ru.domain.PresetsRepository

abstract class StateViewModel<S : ViewModelState, A : ViewModelEvent>(
    presetsRepository: PresetsRepository,
    defaultState: S
) : BaseViewModel(presetsRepository) {

    /**
     * Becomes the parent job of every coroutine started by safeLaunch, so a failure in one of them
     * does not cancel the others.
     */
    private val supervisorJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    private val dispatcher = Dispatchers.IO

    private val _state = MutableStateFlow(defaultState)
    val state = _state.asStateFlow()

    private val _events = EventSharedFlow<A>()
    val events: SharedFlow<Event<A>>
        get() = _events.asSharedFlow()

    suspend fun emitState(state: S) {
        _state.emit(state)
    }

    /**
     * update applies the reducer atomically and re-runs it if the state changed in the meantime,
     * so the reducer should be free of side effects.
     */
    protected fun updateState(reducer: S.() -> S) {
        _state.update(reducer)
    }

    protected suspend fun emitEvent(event: A) {
        _events.emitEvent(event)
    }

    protected fun safeLaunch(
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(dispatcher + supervisorJob) {
        block()
    }

    /**
     * A context given here replaces the IO default but is still combined with the supervisor job.
     */
    protected fun safeLaunch(
        coroutineContext: CoroutineContext = dispatcher,
        onFailure: suspend (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(coroutineContext + supervisorJob) {
        // Errors of the block are handed to onFailure instead of propagating
        try {
            block()
        } catch (e: Throwable) {
            onFailure(e)
        }
    }
}
