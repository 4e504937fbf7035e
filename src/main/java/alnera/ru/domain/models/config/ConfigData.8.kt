/*
 * Holds the app configuration parsed from one JSON object, with each snake_case key mapped by its
 * Json name to a Kotlin property. Moshi's code-generated adapter builds the object through the
 * constructor, and nested objects such as regions, ads, payment, packs and categories are read by
 * their own types' adapters. Nested types must also have adapters Moshi can find, or parsing
 * fails.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import alnera.ru.domain.models.config.parser.ConfigCategoriesParser

/**
 * Every non-null parameter without a default is required: if its key is missing or null, the
 * generated adapter throws JsonDataException. For example, a document without "hashsum" fails,
 * while "yandex_sdk_url": null gives yandexSdkUrl = null. The var properties, such as
 * adsParamsForReplace, userMinutes and startCategoryId, can be changed after parsing. Because
 * userMinutes is a constructor parameter, it takes part in equals, hashCode and copy like the
 * parsed fields. The Deprecated annotation makes every use of this class raise a compiler warning.
 */
@JsonClass(generateAdapter = true)
@Deprecated(message = "Разделить на Entity/Parser")
data class ConfigData(
    @Json(name = "hashsum") val hashSum: String,
    @Json(name = "regions") val regions: List<RegionsData>,
    @Json(name = "ads_global") val adsGlobal: AdsGlobalData,
    @Json(name = "ads_beat") val adsBeats: List<AdsBeatData>,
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
    @Json(name = "interval_request_v") var valvoroRequestInterval: Long,
    @Json(name = "cache_ttl_v") var valvoroCacheTime: Long,
    @Json(name = "chromecast_id") var chromecastId: String,
    @Json(name = "yandex_sdk_url") var yandexSdkUrl: String?,
    @Json(name = "vpn_enabled") var vpnEnabled: Boolean,
    // Not read from JSON, so the generated adapter needs a default value
    @Json(ignore = true) var userMinutes: Int = 0,
    @Json(name = "date_activate_v") var dateActivateV: Long,
    @Json(name = "date_activate_m") var dateActivateM: Long,
    @Json(name = "date_activate_n") var dateActivateN: Long,
    @Json(name = "lime_events_url") var rumEventsUrl: String?,
    @Json(name = "current_time") var currentTime: CurrentTimeData?,
    @Json(name = "ads") var ads: List<AdsData>,
    @Json(name = "ads_midroll") var adsMidroll: List<AdsData>,
    @Json(name = "ads_banners") var adsBanners: List<AdsData>,
    @Json(name = "midroll_channels") val midrollChannels: List<String>,
    @Json(name = "payment") var payment: PaymentData,
    @Json(name = "packs") var packs: List<PackData>,
    @Json(name = "tvis_enabled_channels") var tvisEnabledChannels: List<Int>?,
    @Json(name = "ads_teletarget") val adsTeletarget: List<AdsTeletargetData>,
    @Json(name = "docs") val docsData: DocsData,
    @Json(name = "auto_pause") val autoPause: AutoPause,
    @Json(name = "teleport") val teleportState: TeleportData,
    @Json(name = "categories") val categories: List<ConfigCategoriesParser>,
    @Json(name = "start_category_id") var startCategoryId: Int?,
    @Json(name = "start_popular_category") var startPopularCategory: Boolean,
    @Json(name = "max_quality_auto") val maxQualityAuto: Int,
    @Json(name = "max_quality_saving_traffic") val maxQualitySavingTraffic: Int,
    @Json(name = "criterion_rotation") var criterionRotations: List<Int>,
    @Json(name = "replace_values_monitoring") var replaceMonitoringPackageName: String?
)
