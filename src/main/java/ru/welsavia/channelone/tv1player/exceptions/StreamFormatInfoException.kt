package ru.welsavia.channelone.tv1player.exceptions

import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType

/**
 * The stream info from the API could not be used; errorCodeType tells which step failed.
 */
class StreamFormatInfoException(
    val errorCodeType: ErrorCodeType,
    message: String
) : Exception(message)
