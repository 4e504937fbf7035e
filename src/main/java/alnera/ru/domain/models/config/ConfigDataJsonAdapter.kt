/*
 * Converts between a JSON object and ConfigData using Moshi, in both directions. The constructor
 * builds one delegate adapter for each value type the object holds, and fromJson and toJson share
 * them. fromJson matches each key against a fixed key table, stores the decoded value in a local
 * variable, and clears a bit in one of two masks for every parameter that has a default. After the
 * object ends it picks a path: if every defaultable key was present it calls the ConfigData
 * constructor directly, and otherwise it calls the defaults-aware constructor by reflection with
 * both masks. toJson writes every property back under the same key names, so its output can be
 * read again.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import alnera.ru.domain.models.config.parser.ConfigCategoriesParser

/**
 * Every field below is built once when the adapter is made and then reused by every fromJson and
 * toJson call, so one instance can be cached and shared for ConfigData.
 */
@Suppress("unused")
class ConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigData>() {

    /**
     * selectName returns the position of the matched key in this list, and fromJson's when
     * branches are keyed by those positions. Inserting or reordering a name here shifts every
     * later index, so the branch numbers and mask bits must be moved with it. For example
     * "hashsum" is 0 and "replace_values_monitoring" is 41.
     */
    private val options = JsonReader.Options.of(
        "hashsum", "regions", "ads_global", "ads_beat", "ads_beat_global",
        "rate_timeout", "vpaid", "share_text", "ads_channels_defaults", "ads_channels",
        "ads_midrolls_pattern", "ads_replace_param", "get_epg_category", "region",
        "interval_request_v", "cache_ttl_v", "chromecast_id", "yandex_sdk_url", "vpn_enabled",
        "date_activate_v", "date_activate_m", "date_activate_n", "lime_events_url", "current_time",
        "ads", "ads_midroll", "ads_banners", "midroll_channels", "payment",
        "packs", "tvis_enabled_channels", "ads_teletarget", "docs", "auto_pause",
        "teleport", "categories", "start_category_id", "start_popular_category",
        "max_quality_auto", "max_quality_saving_traffic", "criterion_rotation",
        "replace_values_monitoring"
    )

    /**
     * Shared by hashsum, share_text and chromecast_id, which all go into non-null String
     * properties, so each caller turns a null result into unexpectedNull.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "hashSum")

    private val listOfRegionsDataAdapter = moshi.adapter<List<RegionsData>>(
        Types.newParameterizedType(
            List::class.java,
            RegionsData::class.java
        ),
        emptySet(), "regions"
    )

    private val adsGlobalDataAdapter = moshi.adapter<AdsGlobalData>(
        AdsGlobalData::class.java,
        emptySet(), "adsGlobal"
    )

    private val listOfAdsBeatDataAdapter = moshi.adapter<List<AdsBeatData>>(
        Types.newParameterizedType(List::class.java, AdsBeatData::class.java),
        emptySet(), "adsBeats"
    )

    private val adsBeatGlobalDataAdapter = moshi.adapter<AdsBeatGlobalData>(
        AdsBeatGlobalData::class.java, emptySet(),
        "adsBeatGlobal"
    )

    /**
     * The primitive long type is used for rate_timeout, interval_request_v, cache_ttl_v and the
     * three date_activate keys. A JSON null or a missing value therefore cannot end up as zero:
     * callers throw on a null result.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!, emptySet(),
        "rateTimeout"
    )

    private val vpaidDataAdapter = moshi.adapter<VpaidData>(VpaidData::class.java, emptySet(), "vpaid")

    private val adsChannelsDefaultsDataAdapter = moshi.adapter<AdsChannelsDefaultsData>(
        AdsChannelsDefaultsData::class.java,
        emptySet(), "adsChannelsDefaults"
    )

    private val mapOfStringAdsChannelDataAdapter = moshi.adapter<Map<String, AdsChannelData>>(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            AdsChannelData::class.java
        ),
        emptySet(), "adsChannels"
    )

    private val mapOfStringAdsMidrollPatternDataAdapter = moshi.adapter<Map<String, AdsMidrollPatternData>>(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            AdsMidrollPatternData::class.java
        ),
        emptySet(), "adsMidrollsPattern"
    )

    /**
     * Decodes a two-level map such as {"a":{"k":"v"}}, in which each outer key maps to a flat
     * string-to-string map.
     */
    private val mapOfStringMapOfStringStringAdapter =
        moshi.adapter<Map<String, Map<String, String>>>(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            ),
            emptySet(), "adsParamsForReplace"
        )

    private val listOfLongAdapter = moshi.adapter<List<Long>>(
        Types.newParameterizedType(
            List::class.java, Long::class.javaObjectType),
        emptySet(), "getEpgCategory"
    )

    private val regionDataAdapter = moshi.adapter<RegionData>(RegionData::class.java, emptySet(), "region")

    /**
     * Used for yandex_sdk_url, lime_events_url and replace_values_monitoring. Their results are
     * stored without a null check, so an explicit JSON null is kept as null.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "yandexSdkUrl")

    /**
     * Shared by vpn_enabled and start_popular_category. Both are non-null properties, so a null
     * result is rejected by the caller.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "vpnEnabled")

    private val nullableCurrentTimeDataAdapter =
        moshi.adapter<CurrentTimeData?>(CurrentTimeData::class.java, emptySet(), "currentTime")

    /**
     * One adapter serves the three keys "ads", "ads_midroll" and "ads_banners", because all three
     * hold lists of AdsData.
     */
    private val listOfAdsDataAdapter = moshi.adapter<List<AdsData>>(
        Types.newParameterizedType(List::class.java, AdsData::class.java),
        emptySet(), "ads"
    )

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "midrollChannels"
    )

    private val paymentDataAdapter = moshi.adapter<PaymentData>(PaymentData::class.java, emptySet(), "payment")

    private val listOfPackDataAdapter = moshi.adapter<List<PackData>>(
        Types.newParameterizedType(List::class.java, PackData::class.java), emptySet(), "packs"
    )

    /**
     * This has the same list-of-Int type as listOfIntAdapter. tvis_enabled_channels keeps a null
     * result, while criterion_rotation rejects one.
     */
    private val nullableListOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "tvisEnabledChannels"
    )

    private val listOfAdsTeletargetDataAdapter = moshi.adapter<List<AdsTeletargetData>>(
        Types.newParameterizedType(List::class.java, AdsTeletargetData::class.java),
        emptySet(), "adsTeletarget"
    )

    private val docsDataAdapter = moshi.adapter<DocsData>(DocsData::class.java, emptySet(), "docsData")

    private val autoPauseAdapter = moshi.adapter<AutoPause>(AutoPause::class.java, emptySet(), "autoPause")

    private val teleportDataAdapter = moshi.adapter<TeleportData>(TeleportData::class.java, emptySet(), "teleportState")

    /**
     * Moshi must be able to adapt ConfigCategoriesParser for this lookup to succeed when the
     * adapter is constructed.
     */
    private val listOfConfigCategoriesParserAdapter =
        moshi.adapter<List<ConfigCategoriesParser>>(
            Types.newParameterizedType(
                List::class.java,
                ConfigCategoriesParser::class.java
            ),
            emptySet(), "categories"
        )

    /**
     * Uses the boxed Integer type so that start_category_id can hold null, unlike intAdapter,
     * which feeds primitive int properties.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "startCategoryId")

    /**
     * Shared by max_quality_auto and max_quality_saving_traffic, which both reject a null result.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "maxQualityAuto")

    /**
     * Used only for criterion_rotation, whose result must not be null.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "criterionRotations"
    )

    @Volatile
    private var constructorRef: Constructor<ConfigData>? = null

    /**
     * Reads exactly one JSON object, in any key order, and skips unknown keys. If a key appears
     * twice, the later value overwrites the earlier one. A null for a non-null property throws
     * right away, while a missing required key throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): ConfigData? {
        var hashSum: String? = null
        var regions: List<RegionsData>? = null
        var adsGlobal: AdsGlobalData? = null
        var adsBeats: List<AdsBeatData>? = null
        var adsBeatGlobal: AdsBeatGlobalData? = null
        var rateTimeout: Long? = null
        var vpaid: VpaidData? = null
        var shareText: String? = null
        var adsChannelsDefaults: AdsChannelsDefaultsData? = null
        var adsChannels: Map<String, AdsChannelData>? = null
        var adsMidrollsPattern: Map<String, AdsMidrollPatternData>? = null
        var adsParamsForReplace: Map<String, Map<String, String>>? = null
        var getEpgCategory: List<Long>? = null
        var region: RegionData? = null

        // These starting values have the right types but do not decide the result. If the key is
        // absent, its mask bit stays set, and the reflective constructor then uses ConfigData's
        // own default rather than the value passed in. If the key is present, the value is
        // overwritten.
        var valvoroRequestInterval: Long? = 0L
        var valvoroCacheTime: Long? = 0L
        var chromecastId: String? = null
        var yandexSdkUrl: String? = null
        var vpnEnabled: Boolean? = false
        var dateActivateV: Long? = 0L
        var dateActivateM: Long? = 0L
        var dateActivateN: Long? = 0L
        var rumEventsUrl: String? = null
        var currentTime: CurrentTimeData? = null
        var ads: List<AdsData>? = null
        var adsMidroll: List<AdsData>? = null
        var adsBanners: List<AdsData>? = null
        var midrollChannels: List<String>? = null
        var payment: PaymentData? = null
        var packs: List<PackData>? = null
        var tvisEnabledChannels: List<Int>? = null
        var adsTeletarget: List<AdsTeletargetData>? = null
        var docsData: DocsData? = null
        var autoPause: AutoPause? = null
        var teleportState: TeleportData? = null
        var categories: List<ConfigCategoriesParser>? = null
        var startCategoryId: Int? = null
        var startPopularCategory: Boolean? = false
        var maxQualityAuto: Int? = 0
        var maxQualitySavingTraffic: Int? = 0
        var criterionRotations: List<Int>? = null
        var replaceMonitoringPackageName: String? = null
        var mask0 = -1 // Set bits mark constructor parameters left to their defaults.
        var mask1 = -1 // Set bits mark constructor parameters left to their defaults.
        // Requires the reader to be positioned at an object. Any other token makes beginObject
        // throw before any state changes.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, and otherwise returns that name's
            // index.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed. The name and its whole value, including nested
                    // objects or arrays, must be consumed so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Keys 0 through 10, plus 12 and 13, never clear a mask bit because they have
                    // no default. Their absence is reported later by missingProperty.
                    hashSum = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "hashSum",
                        "hashsum", reader
                    )
                }

                1 -> {
                    regions = listOfRegionsDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("regions", "regions", reader)
                }

                2 -> {
                    adsGlobal = adsGlobalDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adsGlobal", "ads_global", reader)
                }

                3 -> {
                    adsBeats = listOfAdsBeatDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adsBeats", "ads_beat", reader)
                }

                4 -> {
                    adsBeatGlobal = adsBeatGlobalDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adsBeatGlobal",
                        "ads_beat_global", reader
                    )
                }

                5 -> {
                    rateTimeout = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("rateTimeout", "rate_timeout", reader)
                }

                6 -> {
                    vpaid = vpaidDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("vpaid", "vpaid", reader)
                }

                7 -> {
                    shareText = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("shareText", "share_text", reader)
                }

                8 -> {
                    adsChannelsDefaults = adsChannelsDefaultsDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adsChannelsDefaults",
                        "ads_channels_defaults", reader
                    )
                }

                9 -> {
                    adsChannels = mapOfStringAdsChannelDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adsChannels",
                        "ads_channels", reader
                    )
                }

                10 -> {
                    adsMidrollsPattern = mapOfStringAdsMidrollPatternDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adsMidrollsPattern",
                        "ads_midrolls_pattern", reader
                    )
                }

                11 -> {
                    adsParamsForReplace = mapOfStringMapOfStringStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adsParamsForReplace", "ads_replace_param", reader)
                    // Bit positions follow constructor parameter order. mask0 covers parameters 0
                    // to 31 and mask1 covers 32 onward. ads_replace_param is parameter 11, so it
                    // clears 0x800.
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    getEpgCategory = listOfLongAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "getEpgCategory", "get_epg_category",
                        reader
                    )
                }

                13 -> {
                    region = regionDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("region", "region", reader)
                }

                14 -> {
                    valvoroRequestInterval = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "valvoroRequestInterval", "interval_request_v",
                        reader
                    )
                    // interval_request_v is parameter 14, hence 0x4000. A decode that throws
                    // before this point leaves the bit set, but the exception ends the parse
                    // anyway.
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    valvoroCacheTime = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("valvoroCacheTime", "cache_ttl_v", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    chromecastId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chromecastId", "chromecast_id", reader)
                    // Marks chromecast_id as supplied only after a non-null string was read, which
                    // is why the direct constructor path can use !! on it.
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    // Unlike the neighbouring keys, yandex_sdk_url clears no bit. An explicit null
                    // and an absent key both leave it null.
                    yandexSdkUrl = nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    vpnEnabled = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("vpnEnabled", "vpn_enabled", reader)
                    // vpn_enabled is parameter 18, so it clears 0x40000. A JSON false read here
                    // replaces the placeholder and also marks the value as explicit.
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    dateActivateV = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dateActivateV", "date_activate_v",
                        reader
                    )
                    // The three date_activate keys occupy bits 20, 21 and 22 in sequence.
                    mask0 = mask0 and 0x100000.inv()
                }

                20 -> {
                    dateActivateM = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dateActivateM", "date_activate_m",
                        reader
                    )
                    mask0 = mask0 and 0x200000.inv()
                }

                21 -> {
                    dateActivateN = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "dateActivateN", "date_activate_n",
                        reader
                    )
                    mask0 = mask0 and 0x400000.inv()
                }

                22 -> {
                    rumEventsUrl = nullableStringAdapter.fromJson(reader)
                    // Masks above 0x7fffffff do not fit an Int literal, so they are written as
                    // Long hex and narrowed with toInt(), which keeps the bit pattern. 0xff7fffff
                    // clears bit 23 for lime_events_url. An explicit null still clears the bit, so
                    // it overrides the class default.
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                23 -> {
                    currentTime = nullableCurrentTimeDataAdapter.fromJson(reader)
                    // Clears bit 24. As with lime_events_url, a JSON null here yields null instead
                    // of the default.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                24 -> {
                    // ads, ads_midroll, ads_banners and midroll_channels clear bits 25 to 28 in
                    // turn.
                    ads = listOfAdsDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ads", "ads", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                25 -> {
                    adsMidroll = listOfAdsDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adsMidroll", "ads_midroll", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                26 -> {
                    adsBanners = listOfAdsDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("adsBanners", "ads_banners", reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                27 -> {
                    midrollChannels = listOfStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("midrollChannels", "midroll_channels", reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                28 -> {
                    payment = paymentDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("payment", "payment", reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                29 -> {
                    packs = listOfPackDataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("packs", "packs", reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                30 -> {
                    tvisEnabledChannels = nullableListOfIntAdapter.fromJson(reader)
                    // This is the last mask0 bit, bit 31. 0x7fffffff already fits in an Int, so no
                    // conversion is needed.
                    mask0 = mask0 and 0x7fffffff
                }

                31 -> {
                    adsTeletarget = listOfAdsTeletargetDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adsTeletarget",
                        "ads_teletarget", reader
                    )
                    // mask1 starts over at bit 0 for parameter 32, ads_teletarget.
                    mask1 = mask1 and 0x1.inv()
                }

                32 -> {
                    docsData = docsDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "docsData", "docs",
                        reader
                    )
                    mask1 = mask1 and 0x2.inv()
                }

                33 -> {
                    autoPause = autoPauseAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "autoPause", "auto_pause",
                        reader
                    )
                    mask1 = mask1 and 0x4.inv()
                }

                34 -> {
                    teleportState = teleportDataAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "teleportState", "teleport",
                        reader
                    )
                    mask1 = mask1 and 0x8.inv()
                }

                35 -> {
                    categories = listOfConfigCategoriesParserAdapter.fromJson(reader)
                        ?: throw unexpectedNull("categories", "categories", reader)
                    mask1 = mask1 and 0x10.inv()
                }

                36 -> {
                    // start_category_id accepts null and still clears 0x20, so an explicit null
                    // wins over the default.
                    startCategoryId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }

                37 -> {
                    startPopularCategory = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "startPopularCategory", "start_popular_category",
                            reader
                        )
                    // start_popular_category uses bit 6 of mask1, which is parameter 38.
                    mask1 = mask1 and 0x40.inv()
                }

                38 -> {
                    maxQualityAuto = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("maxQualityAuto", "max_quality_auto", reader)
                    mask1 = mask1 and 0x80.inv()
                }

                39 -> {
                    maxQualitySavingTraffic = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxQualitySavingTraffic", "max_quality_saving_traffic",
                        reader
                    )
                    mask1 = mask1 and 0x100.inv()
                }

                40 -> {
                    criterionRotations = listOfIntAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "criterionRotations", "criterion_rotation",
                        reader
                    )
                    mask1 = mask1 and 0x200.inv()
                }

                41 -> {
                    // replace_values_monitoring takes the last bit, 0x400. Reading every mask1 key
                    // therefore leaves 0xfffff800.
                    replaceMonitoringPackageName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
            }
        }
        // Consumes the closing brace. After this the reader sits past the object, and the
        // required-key checks below report errors at that position.
        reader.endObject()
        // Worked value: -1 with bits 11, 14, 15, 16, 18 and 20 to 31 cleared equals 0xa37ff. The
        // bits still set belong to parameters this method never clears. Any defaultable key that
        // is absent leaves its bit set, and the check fails. For example, a payload without
        // "vpn_enabled" keeps 0x40000 and goes to the reflective branch. On the direct branch the
        // !! calls cannot fail, because each of those bits was cleared only after a non-null value
        // was stored.
        if (mask0 == 0xa37ff && mask1 == 0xfffff800.toInt()) {
            /*
             * All parameters with defaults are set, invoke the constructor
             * directly.
             */

            return ConfigData(
                hashSum = hashSum ?: throw missingProperty("hashSum", "hashsum", reader),
                regions = regions ?: throw missingProperty("regions", "regions", reader),
                adsGlobal = adsGlobal ?: throw missingProperty("adsGlobal", "ads_global", reader),
                adsBeats = adsBeats ?: throw missingProperty("adsBeats", "ads_beat", reader),
                adsBeatGlobal = adsBeatGlobal ?: throw missingProperty("adsBeatGlobal", "ads_beat_global", reader),
                rateTimeout = rateTimeout ?: throw missingProperty("rateTimeout", "rate_timeout", reader),
                vpaid = vpaid ?: throw missingProperty("vpaid", "vpaid", reader),
                shareText = shareText ?: throw missingProperty("shareText", "share_text", reader),
                adsChannelsDefaults = adsChannelsDefaults ?: throw missingProperty(
                    "adsChannelsDefaults", "ads_channels_defaults", reader
                ),
                adsChannels = adsChannels ?: throw missingProperty("adsChannels", "ads_channels", reader),
                adsMidrollsPattern = adsMidrollsPattern ?: throw missingProperty(
                    "adsMidrollsPattern", "ads_midrolls_pattern", reader
                ),
                adsParamsForReplace = adsParamsForReplace!!,
                getEpgCategory = getEpgCategory ?: throw missingProperty("getEpgCategory", "get_epg_category", reader),
                region = region ?: throw missingProperty("region", "region", reader),
                valvoroRequestInterval = valvoroRequestInterval!!,
                valvoroCacheTime = valvoroCacheTime!!,
                chromecastId = chromecastId!!,
                yandexSdkUrl = yandexSdkUrl,
                vpnEnabled = vpnEnabled!!,
                dateActivateV = dateActivateV!!,
                dateActivateM = dateActivateM!!,
                dateActivateN = dateActivateN!!,
                rumEventsUrl = rumEventsUrl,
                currentTime = currentTime,
                ads = ads!!,
                adsMidroll = adsMidroll!!,
                adsBanners = adsBanners!!,
                midrollChannels = midrollChannels!!,
                payment = payment!!,
                packs = packs!!,
                tvisEnabledChannels = tvisEnabledChannels,
                adsTeletarget = adsTeletarget!!,
                docsData = docsData!!,
                autoPause = autoPause!!,
                teleportState = teleportState!!,
                categories = categories!!,
                startCategoryId = startCategoryId,
                startPopularCategory = startPopularCategory!!,
                maxQualityAuto = maxQualityAuto!!,
                maxQualitySavingTraffic = maxQualitySavingTraffic!!,
                criterionRotations = criterionRotations!!,
                replaceMonitoringPackageName = replaceMonitoringPackageName
            )
        } else {
            /*
             * Reflective reader constructor is used in case there are some
             * parameters with default values which were not set.
             */

            val constructor = constructorRef ?: ConfigData::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, AdsGlobalData::class.java,
                List::class.java, AdsBeatGlobalData::class.java, Long::class.javaPrimitiveType!!,
                VpaidData::class.java, String::class.java, AdsChannelsDefaultsData::class.java,
                Map::class.java, Map::class.java, Map::class.java, List::class.java,
                RegionData::class.java,
                Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                String::class.java, CurrentTimeData::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, PaymentData::class.java, List::class.java, List::class.java, List::class.java,
                DocsData::class.java, AutoPause::class.java, TeleportData::class.java, List::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, and then come mask0, mask1 and a null
            // marker. Required keys are checked here just as on the direct path. Values whose bit
            // is still set are passed as their placeholders and replaced by ConfigData's defaults.
            // Any exception from the constructor, including reflective failures, propagates to the
            // caller.
            return constructor.newInstance(
                hashSum ?: throw missingProperty("hashSum", "hashsum", reader),
                regions ?: throw missingProperty("regions", "regions", reader),
                adsGlobal ?: throw missingProperty("adsGlobal", "ads_global", reader),
                adsBeats ?: throw missingProperty("adsBeats", "ads_beat", reader),
                adsBeatGlobal ?: throw missingProperty("adsBeatGlobal", "ads_beat_global", reader),
                rateTimeout ?: throw missingProperty("rateTimeout", "rate_timeout", reader),
                vpaid ?: throw missingProperty("vpaid", "vpaid", reader),
                shareText ?: throw missingProperty("shareText", "share_text", reader),
                adsChannelsDefaults ?: throw missingProperty("adsChannelsDefaults", "ads_channels_defaults", reader),
                adsChannels ?: throw missingProperty("adsChannels", "ads_channels", reader),
                adsMidrollsPattern ?: throw missingProperty(
                    "adsMidrollsPattern", "ads_midrolls_pattern", reader
                ),
                adsParamsForReplace,
                getEpgCategory ?: throw missingProperty("getEpgCategory", "get_epg_category", reader),
                region ?: throw missingProperty("region", "region", reader),
                valvoroRequestInterval,
                valvoroCacheTime,
                chromecastId,
                yandexSdkUrl,
                vpnEnabled,
                0,
                dateActivateV,
                dateActivateM,
                dateActivateN,
                rumEventsUrl,
                currentTime,
                ads,
                adsMidroll,
                adsBanners,
                midrollChannels,
                payment,
                packs,
                tvisEnabledChannels,
                adsTeletarget,
                docsData,
                autoPause,
                teleportState,
                categories,
                startCategoryId,
                startPopularCategory,
                maxQualityAuto,
                maxQualitySavingTraffic,
                criterionRotations,
                replaceMonitoringPackageName,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes a fixed set of 42 keys, in the same order and with the same names as options. Every
     * property is written whatever its value, so a later fromJson sees all defaultable keys and
     * takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: ConfigData?) {
        // A null ConfigData is rejected rather than written as JSON null. Callers that need that
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Everything between here and endObject must stay balanced. An exception thrown by a
        // delegate adapter leaves the writer in the middle of an object.
        writer.beginObject()
        writer.name("hashsum")
        // Each name call is followed by exactly one value from the matching adapter. Dropping
        // either call would break the name/value pairing the writer expects.
        stringAdapter.toJson(writer, value_.hashSum)

        writer.name("regions")
        listOfRegionsDataAdapter.toJson(writer, value_.regions)

        writer.name("ads_global")
        adsGlobalDataAdapter.toJson(writer, value_.adsGlobal)

        writer.name("ads_beat")
        listOfAdsBeatDataAdapter.toJson(writer, value_.adsBeats)

        writer.name("ads_beat_global")
        adsBeatGlobalDataAdapter.toJson(writer, value_.adsBeatGlobal)

        writer.name("rate_timeout")
        longAdapter.toJson(writer, value_.rateTimeout)

        writer.name("vpaid")
        vpaidDataAdapter.toJson(writer, value_.vpaid)

        writer.name("share_text")
        stringAdapter.toJson(writer, value_.shareText)

        writer.name("ads_channels_defaults")
        adsChannelsDefaultsDataAdapter.toJson(writer, value_.adsChannelsDefaults)

        writer.name("ads_channels")
        mapOfStringAdsChannelDataAdapter.toJson(writer, value_.adsChannels)

        writer.name("ads_midrolls_pattern")
        mapOfStringAdsMidrollPatternDataAdapter.toJson(writer, value_.adsMidrollsPattern)

        writer.name("ads_replace_param")
        // This writes the nested map form that mapOfStringMapOfStringStringAdapter reads back.
        mapOfStringMapOfStringStringAdapter.toJson(writer, value_.adsParamsForReplace)

        writer.name("get_epg_category")
        listOfLongAdapter.toJson(writer, value_.getEpgCategory)

        writer.name("region")
        regionDataAdapter.toJson(writer, value_.region)

        writer.name("interval_request_v")
        longAdapter.toJson(writer, value_.valvoroRequestInterval)

        writer.name("cache_ttl_v")
        longAdapter.toJson(writer, value_.valvoroCacheTime)

        writer.name("chromecast_id")
        stringAdapter.toJson(writer, value_.chromecastId)

        writer.name("yandex_sdk_url")
        // yandexSdkUrl may be null, and it is passed to the nullable adapter as it is. Whether a
        // null pair appears in the output depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.yandexSdkUrl)

        writer.name("vpn_enabled")
        booleanAdapter.toJson(writer, value_.vpnEnabled)

        writer.name("date_activate_v")
        longAdapter.toJson(writer, value_.dateActivateV)

        writer.name("date_activate_m")
        longAdapter.toJson(writer, value_.dateActivateM)

        writer.name("date_activate_n")
        longAdapter.toJson(writer, value_.dateActivateN)

        writer.name("lime_events_url")
        nullableStringAdapter.toJson(writer, value_.rumEventsUrl)

        writer.name("current_time")
        nullableCurrentTimeDataAdapter.toJson(writer, value_.currentTime)

        writer.name("ads")
        listOfAdsDataAdapter.toJson(writer, value_.ads)

        writer.name("ads_midroll")
        listOfAdsDataAdapter.toJson(writer, value_.adsMidroll)

        writer.name("ads_banners")
        listOfAdsDataAdapter.toJson(writer, value_.adsBanners)

        writer.name("midroll_channels")
        listOfStringAdapter.toJson(writer, value_.midrollChannels)

        writer.name("payment")
        paymentDataAdapter.toJson(writer, value_.payment)

        writer.name("packs")
        listOfPackDataAdapter.toJson(writer, value_.packs)

        writer.name("tvis_enabled_channels")
        // tvisEnabledChannels is nullable, so this uses the adapter whose reads are never
        // null-checked.
        nullableListOfIntAdapter.toJson(writer, value_.tvisEnabledChannels)

        writer.name("ads_teletarget")
        listOfAdsTeletargetDataAdapter.toJson(writer, value_.adsTeletarget)

        writer.name("docs")
        docsDataAdapter.toJson(writer, value_.docsData)

        writer.name("auto_pause")
        autoPauseAdapter.toJson(writer, value_.autoPause)

        writer.name("teleport")
        teleportDataAdapter.toJson(writer, value_.teleportState)

        writer.name("categories")
        listOfConfigCategoriesParserAdapter.toJson(writer, value_.categories)

        writer.name("start_category_id")
        nullableIntAdapter.toJson(writer, value_.startCategoryId)

        writer.name("start_popular_category")
        booleanAdapter.toJson(writer, value_.startPopularCategory)

        writer.name("max_quality_auto")
        intAdapter.toJson(writer, value_.maxQualityAuto)

        writer.name("max_quality_saving_traffic")
        intAdapter.toJson(writer, value_.maxQualitySavingTraffic)

        writer.name("criterion_rotation")
        listOfIntAdapter.toJson(writer, value_.criterionRotations)

        writer.name("replace_values_monitoring")
        // This last pair uses the same name, "replace_values_monitoring", as key 41 in options, so
        // the written value reads back into replaceMonitoringPackageName.
        nullableStringAdapter.toJson(writer, value_.replaceMonitoringPackageName)

        // Closes the object opened above. Output is complete only after this call.
        writer.endObject()
    }

    /**
     * Returns a fixed label for logging and debugging. It does not include any field values.
     */
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(ConfigData)").toString()
    }
}
