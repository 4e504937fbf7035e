package ru.welsavia.channelone.tv1player.util

import ru.welsavia.channelone.tv1player.api.entries.AdInjection

object LogHelper {

    /**
     * For the log: seconds from streamTime to the nearest later ad window, e.g. "12.5 s", or
     * "no ad ahead".
     */
    fun nextAdStartsAfter(streamTime: Double, adInjections: List<AdInjection>): String {
        val next = adInjections
            .map { it.adInjectionStartTimestamp - streamTime }
            .filter { it >= 0 }
            .minOrNull()
            ?: return "no ad ahead"
        return String.format(TimeUtils.LOCALE_RU, "%.1f s", next)
    }
}
