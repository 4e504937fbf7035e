/*
 * Keeps the info banner the user saw last, which purchase statistics report with a purchase.
 * Null until a banner has been seen.
 */
package alnera.ru.ctv.banners

import tv.alnera.limemetrica.base.LastViewedBanner

object InfoBannerManager {

    private var lastViewedBanner: LastViewedBanner? = null

    @JvmStatic
    fun getLastViewedBanner(): LastViewedBanner? = lastViewedBanner
}
