/*
 * Helpers shared by the statistics reporters.
 */
package alnera.ru.ctv.Statitics.Common

import alnera.ru.ctv.Constants.PurchaiseStatistic

object CommonMethods {

    /**
     * Puts the platform entry, "платформа" = "android.tv" in TV mode or "android" otherwise, into
     * the given event map.
     */
    @JvmStatic
    fun addPlatformOnMap(tvMode: Boolean, map: MutableMap<String, Any?>) {
        map[PurchaiseStatistic.platform_name] =
            if (tvMode) PurchaiseStatistic.android_tv_name else PurchaiseStatistic.android_name
    }
}
