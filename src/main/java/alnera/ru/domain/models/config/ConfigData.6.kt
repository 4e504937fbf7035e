/*
 * Holds the app's remote configuration as one immutable data class that Moshi fills from JSON,
 * with each constructor parameter bound to a snake_case key through its @Json name. Values are
 * fixed once decoded, and the class carries no logic of its own. Public fields expose top-level
 * settings such as ad timing, payment, docs, teleport and playback quality. Channel-level ad maps,
 * ad lists, packs and categories stay private to the class.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import alnera.ru.domain.models.config.parser.ConfigCategoriesParser

@JsonClass(generateAdapter = true)
@Deprecated("Разделить на Entity/Parser")
data class ConfigData @JvmOverloads constructor(
    @Json(name = "hashsum")
    val hashSum: String,

    @Json(name = "regions")
    private val regions: List<RegionsData>,

    // Реклама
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
    // End Реклама

    @Json(name = "share_text")
    val shareText: String,

    // Начало рекламных настроек по каналам
    @Json(name = "ads_channels_defaults")
    val adsChannelsDefaults: AdsChannelsDefaultsData,

    @Json(name = "ads_channels")
    private val adsChannels: Map<String, AdsChannelData>,

    @Json(name = "ads_midrolls_pattern")
    private val adsMidrollsPattern: Map<String, AdsMidrollPatternData>,

    @Json(name = "ads_replace_param")
    private var adsParamsForReplace: Map<String, Map<String, String>>,
    // Конец рекламных настроек по каналам

    @Json(name = "get_epg_category")
    private val getEpgCategory: List<Long>,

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
    val ignore: Int,

    /**
     * Дата и время, когда нужно активировать показ рекламы
     * в видео потоках (вышки, промежуточные).
     */
    @Json(name = "date_activate_v")
    val dateActivateV: Long,

    /**
     * Дата и время, когда нужно активировать показ рекламы
     * в m3u потоках (в плеере).
     */
    @Json(name = "date_activate_m")
    val dateActivateM: Long,

    /**
     * Дата активации новых рекламных настроек.
     */
    @Json(name = "date_activate_n")
    val dateActivateN: Long,

    @Json(name = "lime_events_url")
    val limeEventsUrl: String?,

    @Json(name = "current_time")
    val currentTime: CurrentTimeData?,

    @Json(name = "ads")
    private var ads: List<AdsData>,

    @Json(name = "ads_midroll")
    private var adsMidroll: List<AdsData>,

    @Json(name = "ads_banners")
    private var adsBanners: List<AdsData>,

    @Json(name = "midroll_channels")
    private val midrollChannels: List<String>,

    @Json(name = "payment")
    val payment: PaymentData,

    @Json(name = "packs")
    private var packs: List<PackData>,

    @Json(name = "tvis_enabled_channels")
    val tvisEnabledChannels: List<Int>?,

    @Json(name = "ads_teletarget")
    private val adsTeletarget: List<AdsTeletargetData>,

    @Json(name = "docs")
    val docsData: DocsData,

    @Json(name = "auto_pause")
    val autoPause: AutoPause,

    @Json(name = "teleport")
    val teleportState: TeleportData,

    @Json(name = "categories")
    private val categories: List<ConfigCategoriesParser>,

    @Json(name = "start_category_id")
    val startCategoryId: Int?,

    @Json(name = "start_popular_category")
    val startPopularCategory: Boolean = false,

    @Json(name = "max_quality_auto")
    val maxQualityAuto: Int = 0,

    @Json(name = "max_quality_saving_traffic")
    val maxQualitySavingTraffic: Int = 0
)
