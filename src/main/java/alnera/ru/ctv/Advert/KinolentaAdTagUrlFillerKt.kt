/*
 * Shared constants for the ad tag filler: macro key names, the bounds of the plain rnd value and
 * the pattern that finds {rnd-MIN-MAX} placeholders.
 */
@file:JvmName("KinolentaAdTagUrlFillerKt")

package alnera.ru.ctv.Advert

import kotlin.text.Regex
import kotlin.text.RegexOption

internal const val NO_CHANNEL_ID = -1

internal const val RND_MIN = 1
internal const val RND_MAX = 564_717_540

internal const val APP = "app"
internal const val DEVICE_ID = "deviceid"
internal const val GEO = "geo"
internal const val GUID = "guid"
internal const val IDFA = "idfa"
internal const val IP = "ip"
internal const val IPV4 = "ipv4"
internal const val RND = "rnd"
internal const val UA = "ua"
internal const val UA_JSON = "ua-json"
internal const val UA_SMART_JSON = "ua-smart-json"
internal const val VERSION_CODE = "version_code"

/**
 * Group 1 is the placeholder without braces and becomes the macro key, kept in its matched case.
 * At most nine digits per bound keep toInt within Int range.
 */
internal val RND_RANGE_REGEX = Regex("""\{(rnd-(\d{1,9})-(\d{1,9}))\}""", RegexOption.IGNORE_CASE)
