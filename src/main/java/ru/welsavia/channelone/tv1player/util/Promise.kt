package ru.welsavia.channelone.tv1player.util

import kotlinx.coroutines.CompletableDeferred

/**
 * A one-time result that coroutines can wait for. Only the first emmit or emmitThrow counts;
 * later ones are ignored.
 */
class Promise<T> {

    private val deferred = CompletableDeferred<T>()

    fun emmit(value: T) {
        deferred.complete(value)
    }

    fun emmitThrow(throwable: Throwable) {
        deferred.completeExceptionally(throwable)
    }

    /**
     * Returns the value, or throws what emmitThrow was given.
     */
    suspend fun await(): T = deferred.await()
}
