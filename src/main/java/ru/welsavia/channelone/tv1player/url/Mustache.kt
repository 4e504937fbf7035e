package ru.welsavia.channelone.tv1player.url

import kotlin.random.Random

/**
 * Values for URL placeholders.
 */
object Mustache {

    /**
     * A fresh random unsigned 32-bit number (0..4294967295) on every read.
     */
    @JvmStatic
    val randomU32Int: Long
        get() = Random.nextLong(0L, 0x1_0000_0000L)
}
