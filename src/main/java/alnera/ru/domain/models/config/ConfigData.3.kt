/*
 * Holds the application configuration parsed from a JSON document. Each property takes its value
 * from the snake_case key named in its @Json annotation. Moshi builds the adapter for this class
 * from @JsonClass, so parsing fills the constructor directly. Non-null parameters without defaults
 * must be present in the JSON, while keys backed by defaults may be left out.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Deprecated("Разделить на Entity/Parser")
data class ConfigData @JvmOverloads constructor(
    @Json(name = "hashsum")
    val hashSum: String,
    @Json(name = "regions")
    private val regions: List<RegionsData>,
    @Json(name = "ads_global")
    val adsGlobal: AdsGlobalData,
    @Json(name = "ads_beat")
    private val adsBeats: List<AdsBeatData>,
    @Json(name = "ads_beat_global")
    val adsBeatGlobal: AdsBeatGlobalData,
    @Json(name = "rate_timeout")
    val rateTimeout: Long,
    @Json(name = "vpaid")
    val vpaid: VpaidData,
    @Json(name = "share_text")
    val shareText: String,
    @Json(name = "ads_channels_defaults")
    val adsChannelsDefaults: AdsChannelsDefaultsData,
    @Json(name = "ads_channels")
    private val adsChannels: Map<String, AdsChannelData>,
    @Json(name = "ads_midrolls_pattern")
    private val adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
    @Json(name = "ads_replace_param")
    private var adsParamsForReplace: Map<String, Map<String, String>>,
    @Json(name = "get_epg_category")
    val getEpgCategory: List<Long>,
    @Json(name = "region")
    val region: RegionData,
    @Json(name = "interval_request_v")
    val intervalRequestV: Long,
    @Json(name = "cache_ttl_v")
    val cacheTtlV: Long,
    @Json(name = "chromecast_id")
    val chromecastId: String,
    @Json(name = "yandex_sdk_url")
    val yandexSdkUrl: String?,
    @Json(name = "vpn_enabled")
    val vpnEnabled: Boolean,
    @Json(ignore = true)
    val isVpnFromPrefs: Int = -1,
    @Json(name = "date_activate_v")
    val dateActivateV: Long,
    @Json(name = "date_activate_m")
    val dateActivateM: Long,
    @Json(name = "date_activate_n")
    val dateActivateN: Long,
    @Json(name = "lime_events_url")
    val limeEventsUrl: String? = null,
    @Json(name = "current_time")
    val currentTime: CurrentTimeData? = null,
    @Json(name = "ads")
    private var ads: List<AdsData> = emptyList(),
    @Json(name = "ads_midroll")
    private var adsMidroll: List<AdsData> = emptyList(),
    @Json(name = "ads_banners")
    private var adsBanners: List<AdsData> = emptyList(),
)
