/*
 * Works out the Mintegral inline banner size from server and local dimensions. calculateAdSize is
 * the only public entry point. It prefers the server size when all four values exist and the local
 * space is at least as large, and otherwise uses the local size. configureAdSize then turns the
 * chosen pair into an inline AdSize, or into null when a value is missing or exceeds the screen
 * size from the provider.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.mediation.base.MintegralMediationDataParser
import com.yandex.mobile.ads.mediation.base.MintegralScreenSizeProvider

internal class MintegralAdSizeConfigurator(
    private val mintegralScreenSizeProvider: MintegralScreenSizeProvider = MintegralScreenSizeProvider(),
) {
    private fun configureAdSize(context: Context, width: Int?, height: Int?): AdSize? {
        return if (width != null && height != null && width.isAdInScreenBounds(context, height)) {
            // This AdSize is the Yandex banner type, not the Bigo one used by the Bigo
            // configurator.
            AdSize.inlineSize(width, height)
        } else {
            null
        }
    }

    private fun Int.isAdInScreenBounds(context: Context, height: Int): Boolean {
        val screenWidth = mintegralScreenSizeProvider.getScreenWidth(context)
        val screenHeight = mintegralScreenSizeProvider.getScreenHeight(context)
        return this <= screenWidth && height <= screenHeight
    }

    private fun shouldUseServerAdSize(
        serverWidth: Int?,
        serverHeight: Int?,
        localWidth: Int?,
        localHeight: Int?,
    ): Boolean = serverWidth != null &&
        serverHeight != null &&
        localWidth != null &&
        localHeight != null &&
        localWidth >= serverWidth &&
        localHeight >= serverHeight

    fun calculateAdSize(
        context: Context,
        mediationDataParser: MintegralMediationDataParser,
    ): AdSize? {
        val serverWidth = mediationDataParser.parseServerAdWidth()
        val serverHeight = mediationDataParser.parseServerAdHeight()
        val localWidth = mediationDataParser.parseLocalAdWidth()
        val localHeight = mediationDataParser.parseLocalAdHeight()
        // Example: server 320x50 with local 360x100 picks the server size. A server size larger
        // than the screen then yields null; there is no retry with the local size.
        return if (shouldUseServerAdSize(serverWidth, serverHeight, localWidth, localHeight)) {
            configureAdSize(context, serverWidth, serverHeight)
        } else {
            configureAdSize(context, localWidth, localHeight)
        }
    }
}
