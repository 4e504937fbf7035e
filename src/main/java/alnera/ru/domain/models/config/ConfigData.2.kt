/*
 * Describes the app's remote configuration as a Moshi-annotated class. Each secondary constructor
 * maps a fixed set of snake_case JSON keys to parameters and forwards them by name to another
 * constructor of the same class. The constructors form a chain of growing parameter lists, from 14
 * up to 22 parameters, and each one repeats the previous list and adds newer keys. Only six values
 * are exposed as properties; the rest, such as hashsum, vpaid or chromecast_id, appear only as
 * constructor arguments. Callers read the lists and maps directly, and only adsParamsForReplace
 * can be null or be reassigned.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Deprecated("Разделить на Entity/Parser")
@JsonClass(generateAdapter = true)
class ConfigData {

    /**
     * Region list taken from the "regions" key. It is declared read-only, so it cannot be replaced
     * after the object is built.
     */
    val regions: List<RegionsData>

    /**
     * Ad beat entries taken from "ads_beat". The property name is plural but the JSON key is
     * singular, so a search by key must use ads_beat, not ads_beats.
     */
    val adsBeats: List<AdsBeatData>

    /**
     * Per-channel ad settings keyed by the member names of the "ads_channels" JSON object. Any
     * lookup must use the String form of the key, and a key that is absent gives null from get
     * rather than a default entry.
     */
    val adsChannels: Map<String, AdsChannelData>

    /**
     * Midroll patterns from "ads_midrolls_pattern". The map has the same String-keyed shape as
     * adsChannels but holds AdsMidrollPatternData values, so a lookup can again return null for an
     * unknown key.
     */
    val adsMidrollsPattern: Map<String, AdsMidrollPatternData>

    /**
     * Two-level String map from "ads_replace_param". For a JSON value {"a": {"b": "c"}},
     * adsParamsForReplace?.get("a")?.get("b") yields "c", and either level may yield null. It is
     * nullable because the 14-parameter constructor has no ads_replace_param, and it is a var, so
     * it can be reassigned after construction.
     */
    var adsParamsForReplace: Map<String, Map<String, String>>?

    val getEpgCategory: List<Long>

    /**
     * Smallest form, with 14 keys and no ads_replace_param, interval_request_v, cache_ttl_v or any
     * later key. yandex_sdk_url is the only nullable parameter here and in every later
     * constructor. All the other arguments must be non-null, and a Kotlin non-null parameter
     * rejects a null passed from Java with an exception at entry.
     */
    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        getEpgCategory = getEpgCategory,
        region = region,
        yandexSdkUrl = yandexSdkUrl
    )

    /**
     * Takes 17 parameters. It adds ads_replace_param between ads_midrolls_pattern and
     * get_epg_category, and adds interval_request_v and cache_ttl_v between region and
     * yandex_sdk_url. No parameter has a default, so a named-argument call must supply exactly one
     * constructor's full set. For example, passing adsParamsForReplace and intervalRequestV but
     * leaving out cacheTtlV matches no constructor.
     */
    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "ads_replace_param") adsParamsForReplace: Map<String, Map<String, String>>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "interval_request_v") intervalRequestV: Long,
        @Json(name = "cache_ttl_v") cacheTtlV: Long,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        adsParamsForReplace = adsParamsForReplace,
        getEpgCategory = getEpgCategory,
        region = region,
        intervalRequestV = intervalRequestV,
        cacheTtlV = cacheTtlV,
        yandexSdkUrl = yandexSdkUrl
    )

    /**
     * Takes 18 parameters: the 17 above plus chromecast_id, placed just before yandex_sdk_url.
     * Each constructor has a different parameter count, so their JVM signatures never clash. Any
     * new constructor needs its own distinct list of types, because two constructors with
     * identical parameter types in the same order would be a conflicting overload.
     */
    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "ads_replace_param") adsParamsForReplace: Map<String, Map<String, String>>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "interval_request_v") intervalRequestV: Long,
        @Json(name = "cache_ttl_v") cacheTtlV: Long,
        @Json(name = "chromecast_id") chromecastId: String,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        adsParamsForReplace = adsParamsForReplace,
        getEpgCategory = getEpgCategory,
        region = region,
        intervalRequestV = intervalRequestV,
        cacheTtlV = cacheTtlV,
        chromecastId = chromecastId,
        yandexSdkUrl = yandexSdkUrl
    )

    /**
     * Takes 19 parameters and adds vpn_enabled after yandex_sdk_url. From here on the nullable
     * String is no longer the last parameter, so a positional call must pass it before the
     * Boolean.
     */
    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "ads_replace_param") adsParamsForReplace: Map<String, Map<String, String>>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "interval_request_v") intervalRequestV: Long,
        @Json(name = "cache_ttl_v") cacheTtlV: Long,
        @Json(name = "chromecast_id") chromecastId: String,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
        @Json(name = "vpn_enabled") vpnEnabled: Boolean,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        adsParamsForReplace = adsParamsForReplace,
        getEpgCategory = getEpgCategory,
        region = region,
        intervalRequestV = intervalRequestV,
        cacheTtlV = cacheTtlV,
        chromecastId = chromecastId,
        yandexSdkUrl = yandexSdkUrl,
        vpnEnabled = vpnEnabled
    )

    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "ads_replace_param") adsParamsForReplace: Map<String, Map<String, String>>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "interval_request_v") intervalRequestV: Long,
        @Json(name = "cache_ttl_v") cacheTtlV: Long,
        @Json(name = "chromecast_id") chromecastId: String,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
        @Json(name = "vpn_enabled") vpnEnabled: Boolean,
        @Json(ignore = true) quault: Int,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        adsParamsForReplace = adsParamsForReplace,
        getEpgCategory = getEpgCategory,
        region = region,
        intervalRequestV = intervalRequestV,
        cacheTtlV = cacheTtlV,
        chromecastId = chromecastId,
        yandexSdkUrl = yandexSdkUrl,
        vpnEnabled = vpnEnabled,
        quault = quault
    )

    /**
     * Takes 21 parameters and adds date_activate_v as a Long after quault. With interval_request_v
     * and cache_ttl_v it is one of three Long keys ending in _v, and the 14-parameter constructor
     * takes none of them.
     */
    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "ads_replace_param") adsParamsForReplace: Map<String, Map<String, String>>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "interval_request_v") intervalRequestV: Long,
        @Json(name = "cache_ttl_v") cacheTtlV: Long,
        @Json(name = "chromecast_id") chromecastId: String,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
        @Json(name = "vpn_enabled") vpnEnabled: Boolean,
        @Json(ignore = true) quault: Int,
        @Json(name = "date_activate_v") dateActivateV: Long,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        adsParamsForReplace = adsParamsForReplace,
        getEpgCategory = getEpgCategory,
        region = region,
        intervalRequestV = intervalRequestV,
        cacheTtlV = cacheTtlV,
        chromecastId = chromecastId,
        yandexSdkUrl = yandexSdkUrl,
        vpnEnabled = vpnEnabled,
        quault = quault,
        dateActivateV = dateActivateV
    )

    /**
     * Widest form, with 22 parameters, which adds date_activate_m as a Long at the end. An input
     * with all 21 named keys plus a caller-supplied quault fills this constructor. The same input
     * without date_activate_m fits the 21-parameter constructor above instead.
     */
    constructor(
        @Json(name = "hashsum") hashSum: String,
        @Json(name = "regions") regions: List<RegionsData>,
        @Json(name = "ads_global") adsGlobal: AdsGlobalData,
        @Json(name = "ads_beat") adsBeats: List<AdsBeatData>,
        @Json(name = "ads_beat_global") adsBeatGlobal: AdsBeatGlobalData,
        @Json(name = "rate_timeout") rateTimeout: Long,
        @Json(name = "vpaid") vpaid: VpaidData,
        @Json(name = "share_text") shareText: String,
        @Json(name = "ads_channels_defaults") adsChannelsDefaults: AdsChannelsDefaultsData,
        @Json(name = "ads_channels") adsChannels: Map<String, AdsChannelData>,
        @Json(name = "ads_midrolls_pattern") adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
        @Json(name = "ads_replace_param") adsParamsForReplace: Map<String, Map<String, String>>,
        @Json(name = "get_epg_category") getEpgCategory: List<Long>,
        @Json(name = "region") region: RegionData,
        @Json(name = "interval_request_v") intervalRequestV: Long,
        @Json(name = "cache_ttl_v") cacheTtlV: Long,
        @Json(name = "chromecast_id") chromecastId: String,
        @Json(name = "yandex_sdk_url") yandexSdkUrl: String?,
        @Json(name = "vpn_enabled") vpnEnabled: Boolean,
        @Json(ignore = true) quault: Int,
        @Json(name = "date_activate_v") dateActivateV: Long,
        @Json(name = "date_activate_m") dateActivateM: Long,
    ) : this(
        hashSum = hashSum,
        regions = regions,
        adsGlobal = adsGlobal,
        adsBeats = adsBeats,
        adsBeatGlobal = adsBeatGlobal,
        rateTimeout = rateTimeout,
        vpaid = vpaid,
        shareText = shareText,
        adsChannelsDefaults = adsChannelsDefaults,
        adsChannels = adsChannels,
        adsMidrollsPattern = adsMidrollsPattern,
        adsParamsForReplace = adsParamsForReplace,
        getEpgCategory = getEpgCategory,
        region = region,
        intervalRequestV = intervalRequestV,
        cacheTtlV = cacheTtlV,
        chromecastId = chromecastId,
        yandexSdkUrl = yandexSdkUrl,
        vpnEnabled = vpnEnabled,
        quault = quault,
        dateActivateV = dateActivateV,
        dateActivateM = dateActivateM
    )
}
