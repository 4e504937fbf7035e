// Stand-in for the Yandex Mobile Ads mediation adapters (Bigo Ads, Mintegral), which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError
import sg.bigo.ads.api.AdError

open class BigoAdsErrorFactory {
    fun createBigoError(error: AdError): AdRequestError = AdRequestError(error.code, error.message)
}
