package ru.welsavia.channelone.tv1player.ad

import ru.welsavia.channelone.tv1player.epg.EpgProvider

/**
 * Fills the programme placeholders of ad URLs from the EPG; without an EPG provider they stay
 * empty.
 */
class AdMustacheResolver(private val epgProvider: EpgProvider?)
