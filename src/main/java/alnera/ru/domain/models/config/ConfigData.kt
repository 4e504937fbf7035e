/*
 * Holds the app's remote configuration as read by Moshi through a generated adapter. Each
 * constructor parameter is bound to the JSON key named in its @Json annotation, not to its
 * property name, so for example lime_events_url lands in rumEventsUrl. Non-null parameters without
 * a default must be present in the payload, or the generated adapter throws a JsonDataException.
 * Parameters with defaults fall back to those values when their key is absent, and the many var
 * properties let callers adjust the parsed result afterwards.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alnera.ru.domain.models.config.parser.ConfigCategoriesParser

/**
 * Although marked deprecated, the class is still what Moshi deserializes into. userMinutes is
 * excluded from JSON by ignore = true, so after parsing it holds 0 until code sets it, and it is
 * never written out. Categories come in as ConfigCategoriesParser objects. Collection keys default
 * to empty lists or maps, so a missing ads or packs key yields an empty list rather than null.
 * tvisEnabledChannels is the only nullable list, so it can still be null if the payload sends null
 * explicitly.
 */
@Deprecated("Разделить на Entity/Parser")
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
    val adsChannels : Map<String, AdsChannelData>,
    @Json(name = "ads_midrolls_pattern")
    val adsMidrollsPattern : Map<String, AdsMidrollPatternData>,
    @Json(name = "ads_replace_param")
    var adsParamsForReplace : Map<String, Map<String, String>> = mapOf(),
    @Json(name = "get_epg_category")
    val getEpgCategory: List<Long>,
    @Json(name = "region")
    val region: RegionData,
    @Json(name = "interval_request_v")
    var valvoroRequestInterval: Long = 10L,
    @Json(name = "cache_ttl_v")
    var valvoroCacheTime: Long = 10L,
    @Json(name = "chromecast_id")
    var chromecastId: String = "A12D4273",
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
    var ads: List<AdsData> = listOf(),
    @Json(name = "ads_midroll")
    var adsMidroll: List<AdsData> = listOf(),
    @Json(name = "ads_banners")
    var adsBanners: List<AdsData> = listOf(),
    @Json(name = "midroll_channels")
    val midrollChannels: List<String> = listOf(),
    @Json(name = "payment")
    var payment: PaymentData = PaymentData(),
    @Json(name = "packs")
    var packs: List<PackData> = listOf(),
    @Json(name = "tvis_enabled_channels")
    var tvisEnabledChannels: List<Int>? = listOf(),
    @Json(name = "ads_teletarget")
    val adsTeletarget: List<AdsTeletargetData> = listOf(),
    @Json(name = "docs")
    val docsData: DocsData = DocsData(),
    @Json(name = "auto_pause")
    val autoPause: AutoPause = AutoPause(),
    @Json(name = "teleport")
    val teleportState: TeleportData = TeleportData(),
    @Json(name = "categories")
    val categories: List<ConfigCategoriesParser> = listOf(),
    @Json(name = "start_category_id")
    var startCategoryId: Int? = null,
    @Json(name = "start_popular_category")
    var startPopularCategory: Boolean = false,
    @Json(name = "max_quality_auto")
    val maxQualityAuto: Int = 0,
    @Json(name = "max_quality_saving_traffic")
    val maxQualitySavingTraffic: Int = 0,
    @Json(name = "criterion_rotation")
    var criterionRotations: List<Int> = listOf(),
    @Json(name = "replace_values_monitoring")
    var replaceMonitoringPackageName: String? = null,
)
