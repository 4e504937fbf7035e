/*
 * Sends the user's profile (subscription, region, display and playback settings) to the
 * statistics.
 */
package alnera.ru.domain

import alnera.ru.domain.utils.ChannelsDisplayMods

interface StatisticSingleton {

    /**
     * Takes the whole profile in one call, so a caller must gather every setting first; only
     * userRegion may be null, and quality, profile and display mode arrive as enum values.
     */
    fun sendProfile(
        isPremiumUser: Boolean,
        premiumName: String,
        userRegion: String?,
        isMoscowTime: Boolean,
        isAdaptiveTheme: Boolean,
        quality: VideoQuality,
        isSaveTraffic: Boolean,
        userTimeZone: String,
        versionName: String,
        isTvMode: Boolean,
        isLocationAllow: Boolean,
        profileType: ProfileType,
        languageIso: String,
        channelsDisplayMode: ChannelsDisplayMods,
        isVpnEnabled: Boolean,
    )
}
