/*
 * Reports whether cast devices can be used; Empty ignores every report, for callers that need no
 * listener.
 */
package ru.welsavia.channelone.tv1player.cast

interface ChromeCastIsAvailableListener {
    fun onChromeCastIsAvailableListener(isAvailable: Boolean)

    object Empty : ChromeCastIsAvailableListener {
        override fun onChromeCastIsAvailableListener(isAvailable: Boolean) {}
    }
}
