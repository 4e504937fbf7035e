/*
 * Sends a snapshot of the user's settings to LimeMetrica as a single profile event. sendProfile
 * turns each argument into one map entry, mostly by choosing between fixed label strings, then
 * adds the platform entry, logs the map and reports it. Any exception is caught and only printed,
 * so a bad argument drops the whole event rather than failing the caller.
 */
package alnera.ru.ctv.Statitics;

import java.util.HashMap;
import java.util.Map;

import alnera.ru.common.domain.models.enums.DisplayFavouritesMode;
import alnera.ru.ctv.Constants.CommonStrings;
import alnera.ru.ctv.Statitics.Common.CommonMethods;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.VideoQuality;
import alnera.ru.domain.utils.ChannelsDisplayMods;
import alnera.ru.domain.utils.LogD;

import tv.alnera.limemetrica.LimeMetrica;

public class ProfileReporter {

    public static void sendProfile(boolean is_premium_user, String premiumName, String user_region, boolean is_moscow_time, boolean is_adaptive_theme, VideoQuality quality, boolean is_save_traffic, String user_time_zone, String version_name, boolean is_tv_mode, boolean is_location_allow, ProfileType profileType, String languageIso, ChannelsDisplayMods channels_display_mode, DisplayFavouritesMode displayFavoritesIndex, boolean is_vpn_enabled) {
        // user profile
        try {
            Map<String, Object> properties = new HashMap<>();
            // Premium users are reported by their lower-cased premiumName, or by a fixed fallback
            // label when the name is null or has no characters. Non-premium users get the no
            // value.
            if (is_premium_user) {
                String name;
                if (premiumName != null && !premiumName.equals("")) {
                    name = premiumName.toLowerCase();
                } else {
                    name = "отключить рекламу";
                }
                properties.put("подписка", name);
            } else {
                properties.put("подписка", CommonStrings.noEventName);
            }
            properties.put(CommonStrings.regionEventName, user_region);
            if (is_moscow_time) {
                properties.put(CommonStrings.timeEventName, CommonStrings.moscowTime);
            } else {
                properties.put(CommonStrings.timeEventName, CommonStrings.localTime);
            }

            properties.put(CommonStrings.languageEventName, languageIso);

            // A false is_adaptive_theme maps to the night theme, and true maps to the system
            // theme.
            if (!is_adaptive_theme) {
                properties.put(CommonStrings.themeEventName, CommonStrings.nightTheme);
            } else {
                properties.put(CommonStrings.themeEventName, CommonStrings.systemTheme);
            }
            // Only AUTO and HIGH have their own labels; every other quality, null included, is
            // sent as low.
            if (quality == VideoQuality.AUTO) {
                properties.put("качество", CommonStrings.autoQuality);
            } else if (quality == VideoQuality.HIGH) {
                properties.put("качество", CommonStrings.highQuality);
            } else {
                properties.put("качество", CommonStrings.lowQuality);
            }

            if (is_save_traffic) {
                properties.put("экономия трафика", CommonStrings.yesEventName);
            } else {
                properties.put("экономия трафика", CommonStrings.noEventName);
            }
            properties.put("таймзона пользователя", user_time_zone);

            if (is_vpn_enabled) {
                properties.put("VPN", CommonStrings.enableEventName);
            } else {
                properties.put("VPN", CommonStrings.disableEventName);
            }

            if(is_location_allow) {
                properties.put("доступ к местоположению","разрешить");
            } else {
                properties.put("доступ к местоположению","запретить");
            }

            if (profileType == ProfileType.KIDS) {
                properties.put("Профиль", "детский");
            } else {
                properties.put("Профиль", "взрослый");
            }

            // This key is set only for FILTER or SECTION; any other mode, null included, leaves it
            // out of the event entirely.
            if (displayFavoritesIndex == DisplayFavouritesMode.FILTER) {
                properties.put("отображение избранных каналов", "фильтр");
            } else if (displayFavoritesIndex == DisplayFavouritesMode.SECTION) {
                properties.put("отображение избранных каналов", "раздел");
            }

            // LINE gives the list label; any other mode, null included, gives the tile label.
            properties.put("отображение каналов", channels_display_mode == ChannelsDisplayMods.LINE ? "список" : "плитка");

            // The platform entry is added after all settings, and the map is logged before
            // reporting, so the logged content matches what is sent.
            CommonMethods.addPlatformOnMap(is_tv_mode, properties);
            LogD.d("ProfileReporter", "Профиль -> " + properties);
            LimeMetrica.reportEvent("Профиль", properties);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
