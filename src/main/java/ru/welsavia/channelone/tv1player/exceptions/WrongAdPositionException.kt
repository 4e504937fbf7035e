/*
 * Plain Exception subclass carrying a message and no extra state.
 */
package ru.welsavia.channelone.tv1player.exceptions

class WrongAdPositionException(message: String) : Exception(message)
