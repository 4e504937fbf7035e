/*
 * Tells whether a banner view's natural measured size, in dp, fits inside the requested width and
 * height; a missing dimension means no fit.
 */
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.yandex.mobile.ads.core.utils.getDp

internal class BigoAdsSizeChecker {
    fun isFit(banner: View, width: Int?, height: Int?): Boolean {
        // A spec of 0 is UNSPECIFIED, so the view reports its natural size.
        banner.measure(0, 0)
        return isFit(banner.measuredWidth.getDp(), banner.measuredHeight.getDp(), width, height)
    }

    private fun isFit(bannerWidth: Int, bannerHeight: Int, width: Int?, height: Int?): Boolean {
        return width != null && height != null && width >= bannerWidth && height >= bannerHeight
    }
}
