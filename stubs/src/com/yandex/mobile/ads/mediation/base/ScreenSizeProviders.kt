// Stand-in for the Yandex Mobile Ads mediation adapters (Bigo Ads, Mintegral), which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.mediation.base

import android.content.Context

/**
 * Screen size in dp.
 */
open class BigoAdsScreenSizeProvider {
    fun getScreenWidth(context: Context): Int = context.resources.configuration.screenWidthDp

    fun getScreenHeight(context: Context): Int = context.resources.configuration.screenHeightDp
}

/**
 * Screen size in dp.
 */
open class MintegralScreenSizeProvider {
    fun getScreenWidth(context: Context): Int = context.resources.configuration.screenWidthDp

    fun getScreenHeight(context: Context): Int = context.resources.configuration.screenHeightDp
}
