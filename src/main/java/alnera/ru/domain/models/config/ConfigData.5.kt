/*
 * Holds the app configuration decoded from JSON, with each constructor property bound to a
 * snake_case key through Moshi's Json annotation and read by a generated adapter. Callers read the
 * public properties directly, while the private ones are reachable only from inside the class. As
 * a data class, its equality, hashing and copy cover every constructor property, private ones
 * included.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alnera.ru.domain.models.config.parser.ConfigCategoriesParser

/**
 * The Moshi adapter throws when a non-null property without a default is missing or null in the
 * JSON, while nullable ones such as yandexSdkUrl, limeEventsUrl, currentTime and tvisChannels
 * accept a missing or null value. When auto_pause, teleport or categories is absent, the defaults
 * apply (for example, categories becomes an empty list), and JvmOverloads gives Java callers
 * constructors that leave out these trailing parameters.
 */
@Deprecated(message = "Разделить на Entity/Parser")
@JsonClass(generateAdapter = true)
data class ConfigData @JvmOverloads constructor(
    @Json(name = "hashsum") val hashSum: String,
    @Json(name = "regions") private val regions: List<RegionsData>,
    @Json(name = "ads_global") private val adsGlobal: AdsGlobalData,
    @Json(name = "ads_beat") private val adsBeats: List<AdsBeatData>,
    @Json(name = "ads_beat_global") private val adsBeatGlobal: AdsBeatGlobalData,
    @Json(name = "rate_timeout") val rateTimeout: Long,
    @Json(name = "vpaid") val vpaid: VpaidData,
    @Json(name = "share_text") val shareText: String,
    @Json(name = "ads_channels_defaults") val adsChannelsDefaults: AdsChannelsDefaultsData,
    @Json(name = "ads_channels") private val adsChannels: Map<String, AdsChannelData>,
    @Json(name = "ads_midrolls_pattern") private val adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
    @Json(name = "ads_replace_param") private var adsParamsForReplace: Map<String, Map<String, String>>,
    @Json(name = "get_epg_category") private val getEpgCategory: List<Long>,
    @Json(name = "region") val region: RegionData,
    @Json(name = "interval_request_v") val intervalRequestV: Long,
    @Json(name = "cache_ttl_v") val cacheTtlV: Long,
    @Json(name = "chromecast_id") val chromecastId: String,
    @Json(name = "yandex_sdk_url") val yandexSdkUrl: String?,
    @Deprecated("Не используется")
    @Json(name = "vpn_enabled") val vpnEnabled: Boolean,
    @Json(ignore = true)
    @Deprecated("Не используется")
    val updatedAt: Int,
    @Json(name = "date_activate_v") val dateActivateV: Long,
    @Json(name = "date_activate_m") val dateActivateM: Long,
    @Json(name = "date_activate_n") val dateActivateN: Long,
    @Json(name = "lime_events_url") private val limeEventsUrl: String?,
    @Json(name = "current_time") val currentTime: CurrentTimeData?,
    @Json(name = "ads") private var ads: List<AdsData>,
    @Json(name = "ads_midroll") private var adsMidroll: List<AdsData>,
    @Json(name = "ads_banners") private var adsBanners: List<AdsData>,
    @Json(name = "midroll_channels") val midrollChannels: List<String>,
    @Json(name = "payment") val payment: PaymentData,
    @Json(name = "packs") private var packs: List<PackData>,
    @Json(name = "tvis_enabled_channels") val tvisChannels: List<Int>?,
    @Json(name = "ads_teletarget") private val adsTeletarget: List<AdsTeletargetData>,
    @Json(name = "docs") val docs: DocsData,
    @Json(name = "auto_pause") val autoPause: AutoPause = AutoPause(),
    @Json(name = "teleport") val teleportState: TeleportData = TeleportData(),
    @Json(name = "categories") private val categories: List<ConfigCategoriesParser> = emptyList()
)
