/*
 * Exception subclass holding just a message, with no other fields.
 */
package ru.welsavia.channelone.tv1player.exceptions

class StreamException(message: String) : Exception(message)
