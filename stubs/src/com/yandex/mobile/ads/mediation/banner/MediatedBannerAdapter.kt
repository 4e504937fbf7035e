// Stand-in for the Yandex Mobile Ads mediation adapters (Bigo Ads, Mintegral), which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.yandex.mobile.ads.common.AdRequestError

abstract class MediatedBannerAdapter {
    interface MediatedBannerAdapterListener {
        fun onAdClicked()
        fun onAdFailedToLoad(error: AdRequestError)
        fun onAdImpression()
        fun onAdLeftApplication()
        fun onAdLoaded(view: View)
    }
}
