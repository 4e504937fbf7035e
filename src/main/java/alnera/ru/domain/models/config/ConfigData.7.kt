/*
 * Holds the app's remote configuration as one Moshi-mapped data class, so a single response body
 * becomes a typed object that the rest of the app reads. Moshi generates the adapter because of
 * generateAdapter = true, and each @Json name binds a JSON key to a property. Parameters with a
 * default value may be missing from the JSON, and the adapter then uses that default. Non-null
 * parameters without a default, such as hashSum, regions or region, have no such fallback.
 * Properties declared with var can be changed after parsing, and userMinutes is excluded from JSON
 * through ignore = true and so always starts at 0. replaceMonitoringPackageName has no @Json
 * annotation, so Moshi uses the property name itself as its key.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alnera.ru.domain.models.config.parser.ConfigCategoriesParser

@Deprecated(message = "Разделить на Entity/Parser")
@JsonClass(generateAdapter = true)
data class ConfigData @JvmOverloads constructor(

    @Json(name = "hashsum")
    val hashSum: String,

    @Json(name = "regions")
    val regions: List<RegionsData>,

    @Json(name = "ads_global")
    val adsGlobal: AdsGlobalData,

    @Json(name = "ads_beat")
    val adsBeats: List<AdsBeatData>,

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
    val adsChannels: Map<String, AdsChannelData>,

    @Json(name = "ads_midrolls_pattern")
    val adsMidrollsPattern: Map<String, AdsMidrollPatternData>,

    @Json(name = "ads_replace_param")
    var adsParamsForReplace: Map<String, Map<String, String>>,

    @Json(name = "get_epg_category")
    val getEpgCategory: List<Long>,

    @Json(name = "region")
    val region: RegionData,

    @Json(name = "interval_request_v")
    var valvoroRequestInterval: Long = 0L,

    @Json(name = "cache_ttl_v")
    var valvoroCacheTime: Long = 0L,

    @Json(name = "chromecast_id")
    var chromecastId: String = "",

    @Json(name = "yandex_sdk_url")
    var yandexSdkUrl: String?,

    @Json(name = "vpn_enabled")
    var vpnEnabled: Boolean = false,

    // Not read from JSON; filled in by the app
    @Json(ignore = true)
    var userMinutes: Int = 0,

    @Json(name = "date_activate_v")
    var dateActivateV: Long = 0L,

    @Json(name = "date_activate_m")
    var dateActivateM: Long = 0L,

    @Json(name = "date_activate_n")
    var dateActivateN: Long = 0L,

    @Json(name = "lime_events_url")
    var rumEventsUrl: String? = null,

    @Json(name = "current_time")
    var currentTime: CurrentTimeData? = null,

    @Json(name = "ads")
    var ads: List<AdsData> = emptyList(),

    @Json(name = "ads_midroll")
    var adsMidroll: List<AdsData> = emptyList(),

    @Json(name = "ads_banners")
    var adsBanners: List<AdsData> = emptyList(),

    @Json(name = "midroll_channels")
    val midrollChannels: List<String> = emptyList(),

    @Json(name = "payment")
    var payment: PaymentData = PaymentData(),

    @Json(name = "packs")
    var packs: List<PackData> = emptyList(),

    @Json(name = "tvis_enabled_channels")
    var tvisEnabledChannels: List<Int>? = null,

    @Json(name = "ads_teletarget")
    val adsTeletarget: List<AdsTeletargetData> = emptyList(),

    @Json(name = "docs")
    val docsData: DocsData = DocsData(),

    @Json(name = "auto_pause")
    val autoPause: AutoPause = AutoPause(),

    @Json(name = "teleport")
    val teleportState: TeleportData = TeleportData(),

    @Json(name = "categories")
    val categories: List<ConfigCategoriesParser> = emptyList(),

    @Json(name = "start_category_id")
    var startCategoryId: Int? = null,

    @Json(name = "start_popular_category")
    var startPopularCategory: Boolean = false,

    @Json(name = "max_quality_auto")
    val maxQualityAuto: Int = 0,

    @Json(name = "max_quality_saving_traffic")
    val maxQualitySavingTraffic: Int = 0,

    @Json(name = "criterion_rotation")
    var criterionRotations: List<Int> = emptyList(),

    var replaceMonitoringPackageName: String? = null
)
