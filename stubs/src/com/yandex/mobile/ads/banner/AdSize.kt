// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.banner

/**
 * A banner size in dp.
 */
class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun inlineSize(width: Int, height: Int) = AdSize(width, height)
    }
}
