/*
 * The app's StatisticSingleton: the domain layer's profile report goes to ProfileReporter, with the
 * favourites display mode the app is configured with.
 */
package alnera.ru.ctv.Statitics

import android.app.Application
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.domain.ProfileType
import alnera.ru.domain.StatisticSingleton
import alnera.ru.domain.VideoQuality
import alnera.ru.domain.utils.ChannelsDisplayMods

class StatisticSingletonImpl(@Suppress("unused") private val application: Application) : StatisticSingleton {

    /**
     * Takes the profile fields from the domain layer without a favourites display mode; the app
     * supplies that one itself.
     */
    override fun sendProfile(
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
    ) {
        // Arguments pass through in the caller's order, with
        // ConfigurationApp.DISPLAY_FAVOURITES_MODE placed between channelsDisplayMode and
        // isVpnEnabled to match the reporter's parameters. Nothing is caught here, so an exception
        // from ProfileReporter reaches the domain caller.
        ProfileReporter.sendProfile(
            isPremiumUser, premiumName, userRegion, isMoscowTime, isAdaptiveTheme, quality, isSaveTraffic,
            userTimeZone, versionName, isTvMode, isLocationAllow, profileType, languageIso, channelsDisplayMode,
            ConfigurationApp.DISPLAY_FAVOURITES_MODE, isVpnEnabled
        )
    }
}
