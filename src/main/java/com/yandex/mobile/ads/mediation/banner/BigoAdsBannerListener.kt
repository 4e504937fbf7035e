/*
 * Passes Bigo Ads banner interaction callbacks on to the mediation adapter listener. Impressions
 * and clicks are forwarded, and each click is also reported as leaving the application; open and
 * close are ignored. onAdLoaded is not a Bigo callback and hands a banner view straight to the
 * listener.
 */
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.base.BigoAdsErrorFactory
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener

internal class BigoAdsBannerListener(
    private val mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener,
    private val errorFactory: BigoAdsErrorFactory,
) : AdInteractionListener {
    override fun onAdImpression() {
        mediatedBannerAdapterListener.onAdImpression()
    }

    override fun onAdClosed() {
    }

    override fun onAdClicked() {
        mediatedBannerAdapterListener.onAdClicked()
        mediatedBannerAdapterListener.onAdLeftApplication()
    }

    fun onAdLoaded(banner: View) {
        mediatedBannerAdapterListener.onAdLoaded(banner)
    }

    /**
     * Converts the Bigo error and hands it to the overload below, so both error paths end in
     * onAdFailedToLoad.
     */
    override fun onAdError(error: AdError) = onAdError(errorFactory.createBigoError(error))

    override fun onAdOpened() {
        // Do Nothing
    }

    fun onAdError(error: AdRequestError) {
        mediatedBannerAdapterListener.onAdFailedToLoad(error)
    }
}
