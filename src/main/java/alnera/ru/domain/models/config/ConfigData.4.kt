/*
 * Holds the app configuration parsed from JSON by a Moshi-generated adapter, which maps each
 * snake_case key named in a @Json annotation onto a constructor parameter. Nested objects and
 * lists come from other data classes, and the region list and ad beats stay private.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Deprecated(
    message = "Разделить на Entity/Parser",
)
/**
 * With generateAdapter the JSON adapter is generated at compile time. A key that is missing or
 * null for a non-null parameter without a default makes parsing fail. Keys with defaults, such as
 * payment, packs, tvis_enabled_channels and ads_teletarget, fall back to those defaults, and
 * ignoredValue is never read from JSON and always starts at 0.
 */
@JsonClass(generateAdapter = true)
class ConfigData @JvmOverloads constructor(
    @Json(name = "hashsum") val hashSum: String,
    @Json(name = "regions") regions: List<RegionsData>,
    @Json(name = "ads_global") val adsGlobal: AdsGlobalData,
    @Json(name = "ads_beat") private val adsBeats: List<AdsBeatData>,
    @Json(name = "ads_beat_global") val adsBeatGlobal: AdsBeatGlobalData,
    @Json(name = "rate_timeout") val rateTimeout: Long,
    @Json(name = "vpaid") val vpaid: VpaidData,
    @Json(name = "share_text") val shareText: String,
    @Json(name = "ads_channels_defaults") val adsChannelsDefaults: AdsChannelsDefaultsData,
    @Json(name = "ads_channels") val adsChannels: Map<String, AdsChannelData>,
    @Json(name = "ads_midrolls_pattern") val adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
    @Json(name = "ads_replace_param") var adsParamsForReplace: Map<String, Map<String, String>>,
    @Json(name = "get_epg_category") val getEpgCategory: List<Long>,
    @Json(name = "region") val region: RegionData,
    @Json(name = "interval_request_v") val intervalRequestV: Long,
    @Json(name = "cache_ttl_v") val cacheTtlV: Long,
    @Json(name = "chromecast_id") val chromecastId: String,
    @Json(name = "yandex_sdk_url") val yandexSdkUrl: String?,
    @Json(name = "vpn_enabled") val vpnEnabled: Boolean,
    @Json(ignore = true) val ignoredValue: Int = 0,
    @Json(name = "date_activate_v") val dateActivateV: Long,
    @Json(name = "date_activate_m") val dateActivateM: Long,
    @Json(name = "date_activate_n") val dateActivateN: Long,
    @Json(name = "lime_events_url") val limeEventsUrl: String?,
    @Json(name = "current_time") val currentTime: CurrentTimeData?,
    @Json(name = "ads") var ads: List<AdsData>,
    @Json(name = "ads_midroll") var adsMidroll: List<AdsData>,
    @Json(name = "ads_banners") var adsBanners: List<AdsData>,
    @Json(name = "midroll_channels") val midrollChannels: List<String>,
    @Json(name = "payment") val payment: PaymentData = PaymentData(),
    @Json(name = "packs") var packs: List<PackData> = emptyList(),
    @Json(name = "tvis_enabled_channels") val tvisEnabledChannels: List<Int>? = null,
    @Json(name = "ads_teletarget") val adsTeletarget: List<AdsTeletargetData> = emptyList()
 ) {

    // The regions constructor parameter is not itself a property, so its parsed list is kept in
    // this private property of the same name, hidden from callers.
    private val regions: List<RegionsData> = regions

}
