package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the ad settings in the remote config; adsEngine names which of the other fields
 * apply ("modern" or "yandex_ads_sdk").
 */
data class AdObjectEntry(
    @SerializedName("ads_engine")
    val adsEngine: String?,

    @SerializedName("ads_server_url")
    val adsServerUrl: String?,

    @SerializedName("yandex_ads_network_page_id")
    val yandexAdsNetworkPageId: String?,

    @SerializedName("yandex_ads_network_category")
    val yandexAdsNetworkCategory: String?,

    @SerializedName("yandex_ads_network_params")
    val yandexAdsNetworkParams: HashMap<String, String>?
)
