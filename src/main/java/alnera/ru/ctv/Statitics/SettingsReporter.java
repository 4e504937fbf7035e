/*
 * Sends user settings choices to LimeMetrica analytics as events named "Настройки", one static
 * method per setting. Each method builds a fresh map, turns its enum or number argument into one
 * fixed string value under a key naming the setting, and sends it. Most methods also pass
 * is_tv_mode to CommonMethods.addPlatformOnMap so the same map carries platform data. The gender,
 * age and favourites reports take no mode flag and add no platform data. No state is shared
 * between calls, so they can come in any order.
 */
package alnera.ru.ctv.Statitics;

import java.util.HashMap;
import java.util.Map;

import alnera.ru.common.domain.models.enums.DisplayFavouritesMode;
import alnera.ru.common.domain.models.enums.UserGender;
import alnera.ru.ctv.Constants.CommonStrings;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.Statitics.Common.CommonEnums;
import alnera.ru.ctv.Statitics.Common.CommonMethods;

import tv.alnera.limemetrica.LimeMetrica;

public class SettingsReporter {
    /**
     * Reports the chosen region, joined with its numeric code unless that code is the -62425
     * value.
     */
    public static void reportRegion(String region, int region_code, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // With region "X" and code 77 the value is "X:77"; with code -62425 it is just "X".
            if(region_code != -62425){
                eventMap.put(CommonStrings.regionEventName, region + ":" + region_code);
            }else{
                eventMap.put(CommonStrings.regionEventName, region);
            }

            // Platform data is added to the same map after the setting value, so both go out in
            // one event.
            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            // Every method here uses this same event name; the map key is what tells one setting
            // from another in the analytics data.
            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            // Any exception is printed and swallowed, so a failed report never reaches the caller;
            // every method in this class follows the same rule.
            e.printStackTrace();
        }
    }

    //Подписан ли пользователь на звук свайпа или нет.
    public static void reportSwipeSound(CommonEnums.Answer soundEnabled, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // Only Positive counts as enabled; any other Answer, and also null, is reported as
            // disabled.
            if(soundEnabled == CommonEnums.Answer.Positive){
                eventMap.put(CommonStrings.swipeSound, CommonStrings.enableEventName);
            }else{
                eventMap.put(CommonStrings.swipeSound, CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Подписан ли пользователь на яркость свайпа или нет.
    public static void reportSwipeBrightness(CommonEnums.Answer brightnessEnabled, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // As with swipe sound, a null or non-Positive argument is reported as disabled.
            if(brightnessEnabled == CommonEnums.Answer.Positive){
                eventMap.put(CommonStrings.swipeBrightness, CommonStrings.enableEventName);
            }else{
                eventMap.put(CommonStrings.swipeBrightness, CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Был ли пользователь на высоком или низком качестве или AUTO
    public static void reportQualityChange(CommonEnums.Quality quality, boolean is_tv_mode, String version_name){
        try {
            Map<String, Object> eventMap = new HashMap<>();

            // Low and High are matched explicitly; every other value, null included, falls through
            // to the auto quality string.
            if(quality == CommonEnums.Quality.Low){
                eventMap.put(CommonStrings.qualityEventName, CommonStrings.lowQuality);
            }else if(quality == CommonEnums.Quality.High){
                eventMap.put(CommonStrings.qualityEventName, CommonStrings.highQuality);
            }else{
                eventMap.put(CommonStrings.qualityEventName, CommonStrings.autoQuality);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Время какое ставил пользователь или мск или местное
    public static void reportTimeChange(CommonEnums.UserTime userTime, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // Only Moscow gives the Moscow string; any other value, or null, is reported as local
            // time.
            if(userTime == CommonEnums.UserTime.Moscow){
                eventMap.put(CommonStrings.timeEventName, CommonStrings.moscowTime);
            }else{
                eventMap.put(CommonStrings.timeEventName, CommonStrings.localTime);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Тема системная или ночная
    public static void reportThemeChange(CommonEnums.UserTheme userTheme, boolean is_tv_mode, String version_name){
        try{

            Map<String, Object> eventMap = new HashMap<>();

            // Only System gives the system theme string; anything else, null included, is reported
            // as night.
            if(userTheme == CommonEnums.UserTheme.System){
                eventMap.put(CommonStrings.themeEventName, CommonStrings.systemTheme);
            }else{
                eventMap.put(CommonStrings.themeEventName, CommonStrings.nightTheme);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Запоминать ли качество включено или отключено
    public static void reportSaveQuality(CommonEnums.Answer saveQuality, boolean is_tv_mode, String version_name){
        try{

            Map<String, Object> eventMap = new HashMap<>();

            // Same Positive-or-not rule as the other toggles, but the key is the literal string
            // "запоминать качество".
            if(saveQuality == CommonEnums.Answer.Positive){
                eventMap.put("запоминать качество", CommonStrings.enableEventName);
            }else{
                eventMap.put("запоминать качество", CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Применение нового плейлиста
    public static void reportUpdatePlaylist(CommonEnums.Answer isUpdate, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // Unlike the toggles, this maps Positive to the success string and anything else, null
            // included, to the failure string.
            eventMap.put("обновить плейлист", isUpdate == CommonEnums.Answer.Positive ? CommonStrings.successEventName : CommonStrings.failureEventName);

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Включается ли последний телеканал после входа в приложение или нет
    public static void reportOpenLastChannel(CommonEnums.Answer saveLastChannel, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // A null argument is reported as disabled, like every other Answer that is not
            // Positive.
            if(saveLastChannel == CommonEnums.Answer.Positive){
                eventMap.put("включение последнего телеканала", CommonStrings.enableEventName);
            }else{
                eventMap.put("включение последнего телеканала", CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Выключается ли звук при запуске последнего телеканала или нет
    public static void reportOpenLastChannelSound(CommonEnums.Answer saveSound, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // Positive is sent as enabled under the sound-off key, so enabled here means sound is
            // turned off.
            if(saveSound == CommonEnums.Answer.Positive){
                eventMap.put("выключение звука последнего телеканала", CommonStrings.enableEventName);
            }else{
                eventMap.put("выключение звука последнего телеканала", CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Включена ли экономия трафика
    public static void reportSaveTraffic(CommonEnums.Answer saveTraffic, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // Positive is enabled; anything else, null included, is disabled.
            if(saveTraffic == CommonEnums.Answer.Positive){
                eventMap.put("экономия трафика", CommonStrings.enableEventName);
            }else{
                eventMap.put("экономия трафика", CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Включен ли таймер сна или нет
    public static void reportSleepTimer(CommonEnums.Answer sleepTimer, boolean is_tv_mode, String version_name){
        try{
            Map<String, Object> eventMap = new HashMap<>();

            // Positive is enabled; anything else, null included, is disabled.
            if(sleepTimer == CommonEnums.Answer.Positive){
                eventMap.put("таймер сна", CommonStrings.enableEventName);
            }else{
                eventMap.put("таймер сна", CommonStrings.disableEventName);
            }

            CommonMethods.addPlatformOnMap(is_tv_mode, eventMap);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a nested map, {"соц.дем": {"пол": genderString}}, with no platform data; the string
     * comes from Utils.getResultGender.
     */
    public static void reportUserGender(UserGender userGender){
        try {
            // If the conversion throws, the catch below drops the report and nothing is sent.
            String genderString = Utils.getResultGender(userGender);

            Map<String, Object> map = new HashMap<>();
            map.put("пол", genderString);

            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("соц.дем", map);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same nested shape as the gender report, {"соц.дем": {"возраст": age}}, with the age turned
     * into its reported string by Utils.getResultAge.
     */
    public static void reportUserAge(int userAge){
        try{
            String age = Utils.getResultAge(userAge);

            Map<String, Object> map = new HashMap<>();
            map.put("возраст", age);

            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("соц.дем", map);

            LimeMetrica.reportEvent("Настройки", eventMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a flat one-key map with no nesting and no platform data.
     */
    public static void reportDisplayFavorites(DisplayFavouritesMode displayFavorites){
        try{
            Map<String, Object> map = new HashMap<>();
            // Only FILTER gives "фильтр"; any other mode, null included, is reported as "раздел".
            if (displayFavorites == DisplayFavouritesMode.FILTER) {
                map.put("отображение избранных каналов", "фильтр");
            } else {
                map.put("отображение избранных каналов", "раздел");
            }

            LimeMetrica.reportEvent("Настройки", map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
