/*
 * Chooses the width and height a Bigo banner may use, from server and local values read through
 * the data parser. The server size wins only when all four values exist and the local space is at
 * least as large on both axes; otherwise the local size is used.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.mediation.base.BigoAdsMediationDataParser

internal class BigoAdsAvailableSizeProvider {
    private fun shouldUseServerAdSize(
        serverWidth: Int?,
        serverHeight: Int?,
        localWidth: Int?,
        localHeight: Int?,
    ): Boolean = serverWidth != null &&
        serverHeight != null &&
        localWidth != null &&
        localHeight != null &&
        localWidth >= serverWidth &&
        localHeight >= serverHeight

    fun calculateAvailableSize(dataParser: BigoAdsMediationDataParser): AvailableSize {
        val serverWidth = dataParser.parseServerAdWidth()
        val serverHeight = dataParser.parseServerAdHeight()
        val localWidth = dataParser.parseLocalAdWidth()
        val localHeight = dataParser.parseLocalAdHeight()
        return if (shouldUseServerAdSize(serverWidth, serverHeight, localWidth, localHeight)) {
            // The elvis defaults never apply in this branch, because the check above has already
            // proved both values non-null.
            AvailableSize(serverWidth ?: 0, serverHeight ?: 0)
        } else {
            // Example: server 320x50 with local 300x250 fails the width test, so 300x250 is
            // returned; a missing local value becomes 0.
            AvailableSize(localWidth ?: 0, localHeight ?: 0)
        }
    }

    data class AvailableSize(
        val width: Int,
        val height: Int,
    )
}
