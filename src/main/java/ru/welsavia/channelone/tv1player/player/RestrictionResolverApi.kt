/*
 * Starts and stops restriction polling; RestrictionsResolver implements it.
 */
package ru.welsavia.channelone.tv1player.player

interface RestrictionResolverApi {
    fun startObserveRestrictions()
    fun stopObserveRestrictions()
}
