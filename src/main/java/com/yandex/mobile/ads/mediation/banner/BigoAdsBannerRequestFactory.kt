/*
 * Builds a Bigo banner request for one slot and size, adding the bidding response only when it is
 * neither null nor empty.
 */
package com.yandex.mobile.ads.mediation.banner

import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAdRequest

internal class BigoAdsBannerRequestFactory {
    fun create(slotId: String, size: AdSize, biddingResponse: String?): BannerAdRequest {
        val bannerAdRequestBuilder = BannerAdRequest.Builder()
            .withAdSizes(size)
            .withSlotId(slotId)
        if (!biddingResponse.isNullOrEmpty()) {
            bannerAdRequestBuilder.withBid(biddingResponse)
        }
        return bannerAdRequestBuilder.build()
    }
}
