// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.core.utils

import android.content.res.Resources

/**
 * This many pixels in dp.
 */
fun Int.getDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
