package ru.welsavia.channelone.tv1player.player

import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType

/**
 * Decides what the host shows for a player error; errorCode is the tracked error id, if any.
 */
interface ValvoroTVPlayerErrorHandler {
    fun handleError(errorCodeType: ErrorCodeType, errorCode: String?)
}
