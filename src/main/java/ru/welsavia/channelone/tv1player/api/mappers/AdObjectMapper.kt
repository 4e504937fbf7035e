/*
 * Turns an ad entry into an AdObject variant chosen by the exact adsEngine string, and returns
 * null for any other engine value.
 */
package ru.welsavia.channelone.tv1player.api.mappers

import ru.welsavia.channelone.tv1player.api.entries.AdObjectEntry
import ru.welsavia.channelone.tv1player.api.model.AdObject

fun AdObjectEntry.toAdObject(): AdObject? {
    return when (adsEngine) {
        "modern" -> AdObject.Modern(
            adServerUrl = adsServerUrl ?: return null
        )
        "yandex_ads_sdk" -> AdObject.YandexInstream(
            yandexAdsNetworkPageId = yandexAdsNetworkPageId ?: return null,
            yandexAdsNetworkCategory = yandexAdsNetworkCategory,
            yandexAdsNetworkParams = yandexAdsNetworkParams ?: hashMapOf()
        )
        else -> null
    }
}
