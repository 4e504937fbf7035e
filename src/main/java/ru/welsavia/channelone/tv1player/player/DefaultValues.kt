package ru.welsavia.channelone.tv1player.player

import java.net.CookieManager
import java.net.CookiePolicy

object DefaultValues {
    /**
     * Keeps cookies of the servers the player talks to, so session cookies of the stream API
     * reach the stream requests.
     */
    @JvmField
    val DEFAULT_COOKIE_MANAGER = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }
}
