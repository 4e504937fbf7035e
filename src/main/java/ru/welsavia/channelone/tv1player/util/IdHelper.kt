package ru.welsavia.channelone.tv1player.util

import java.util.UUID

object IdHelper {

    /**
     * A short random id (8 hex digits) that ties a shown error to its tracking event.
     */
    @JvmStatic
    fun generateErrorCode(): String = UUID.randomUUID().toString().substring(0, 8)
}
