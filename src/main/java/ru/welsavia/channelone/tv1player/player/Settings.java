package ru.welsavia.channelone.tv1player.player;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Process-wide settings of the player.
 */
public final class Settings {

    /**
     * Cookie store installed as the default CookieHandler, so stream and ad requests share cookies.
     */
    public static final CookieHandler COOKIE_STORE = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private Settings() {
    }
}
