/*
 * Picks a fixed Bigo Ads banner size for a requested width and height. configureAdSize first
 * rejects a missing dimension or one larger than the screen size from the injected provider. It
 * then tries medium rectangle before the standard banner and returns the first preset that fits
 * inside the request, or null.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.yandex.mobile.ads.mediation.base.BigoAdsScreenSizeProvider
import sg.bigo.ads.api.AdSize

internal class BigoAdsAdSizeConfigurator(
    private val screenSizeProvider: BigoAdsScreenSizeProvider = BigoAdsScreenSizeProvider(),
) {
    fun configureAdSize(context: Context, width: Int?, height: Int?): AdSize? =
        if (width != null && height != null && width.isAdInScreenBounds(context, height)) {
            convertToBigoAdsBannerSize(width, height)
        } else {
            null
        }

    private fun Int.isAdInScreenBounds(context: Context, height: Int): Boolean {
        val screenWidth = screenSizeProvider.getScreenWidth(context)
        val screenHeight = screenSizeProvider.getScreenHeight(context)
        return this <= screenWidth &&
            height <= screenHeight
    }

    private fun convertToBigoAdsBannerSize(width: Int, height: Int): AdSize? {

        // The order matters: medium rectangle is checked first, so it is chosen whenever both
        // presets fit.
        var adSize = AdSize.MEDIUM_RECTANGLE
        if (width.isFitInSize(height, adSize)) return adSize
        adSize = AdSize.BANNER
        return if (width.isFitInSize(height, adSize)) {
            adSize
        } else {
            null
        }
    }

    /**
     * A preset fits when it is no taller and no wider than the requested height and width.
     */
    private fun Int.isFitInSize(height: Int, adSize: AdSize) = adSize.height <= height &&
        adSize.width <= this
}
