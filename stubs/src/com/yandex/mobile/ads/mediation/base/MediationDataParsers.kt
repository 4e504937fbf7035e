// Stand-in for the Yandex Mobile Ads mediation adapters (Bigo Ads, Mintegral), which no registry serves: only the members this project calls.
package com.yandex.mobile.ads.mediation.base

/**
 * Reads the ad size the server sent (serverExtras "width"/"height") and the one the app asked
 * for (localExtras "width"/"height").
 */
open class BigoAdsMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {
    fun parseServerAdWidth(): Int? = serverExtras["width"]?.toIntOrNull()
    fun parseServerAdHeight(): Int? = serverExtras["height"]?.toIntOrNull()
    fun parseLocalAdWidth(): Int? = localExtras["width"] as? Int
    fun parseLocalAdHeight(): Int? = localExtras["height"] as? Int
}

/**
 * Same reading as BigoAdsMediationDataParser.
 */
open class MintegralMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {
    fun parseServerAdWidth(): Int? = serverExtras["width"]?.toIntOrNull()
    fun parseServerAdHeight(): Int? = serverExtras["height"]?.toIntOrNull()
    fun parseLocalAdWidth(): Int? = localExtras["width"] as? Int
    fun parseLocalAdHeight(): Int? = localExtras["height"] as? Int
}
